// Stand-in for the device identifier SDK's identifier supplier.
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();
}
