/*
 * Wraps one fixed value as a ComponentFactory: create ignores the container it is given and passes
 * the stored value to a Component accessor.
 */
package com.google.firebase.components;

final class zzc implements ComponentFactory {
   private final Object zza;

   private zzc(Object value) {
      this.zza = value;
   }

   public static ComponentFactory zza(Object value) {
      return new zzc(value);
   }

   @Override
   public final Object create(ComponentContainer container) {
      return Component.access$4600(this.zza);
   }
}
