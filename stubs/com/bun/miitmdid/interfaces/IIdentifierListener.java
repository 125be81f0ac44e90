/*
 * Stand-in for the MSA OAID SDK's callback (not rebuilt). Versions 1.0.13 and 1.0.25 call
 * OnSupport(boolean, IdSupplier), 1.0.26 and 2.0.0 call onSupport(IdSupplier); the listeners here
 * are written for different versions, so both are default methods, and OnSupport passes the
 * supplier on to onSupport for the listeners that only have that one.
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    default void OnSupport(boolean isSupport, IdSupplier idSupplier) {
        onSupport(idSupplier);
    }

    default void onSupport(IdSupplier idSupplier) {
    }
}
