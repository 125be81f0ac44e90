/*
 * Stand-in for the MSA OAID SDK's identifier answer (not rebuilt): what the device gives.
 */
package com.bun.miitmdid.interfaces;

/**
 * Only the OAID is given here; the MSA SDK's supplier also has getVAID and getAAID.
 */
public interface IdSupplier {

    String getOAID();

    boolean isSupported();

    boolean isLimited();
}
