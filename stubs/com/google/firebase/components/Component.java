// Stand-in for Firebase's component runtime (com.google.firebase.components): only what zzc calls.
package com.google.firebase.components;

final class Component {

    private Component() {
    }

    static Object access$4600(Object value) {
        return value;
    }
}
