// Stand-in for Firebase's component runtime (com.google.firebase.components): the container zzc is handed.
package com.google.firebase.components;

public interface ComponentContainer {
}
