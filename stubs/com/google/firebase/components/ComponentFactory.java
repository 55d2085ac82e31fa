// Stand-in for Firebase's component runtime (com.google.firebase.components): the factory type zzc implements.
package com.google.firebase.components;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
