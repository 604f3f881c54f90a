/*
 * Holds delivery, gas and total invoice amounts in copeks, plus a flag set at construction telling
 * whether gas is at least delivery. The default-bit constructor and the no-argument constructor
 * both delegate to the three-value constructor. Equality, hashing and text use only the three
 * amounts.
 */
package com.cyvabex.client.ui.payments;

public final class ClientInvoices {
    /**
     * Mutable, and left out of equals, hashCode and toString.
     */
    public long extra;
    public final boolean gasNotBelowDelivery;
    public final long deliveryInvoiceCopeks;
    public final long gasInvoiceCopeks;
    public final long sumInvoiceCopeks;

    public ClientInvoices(long d, long g, long s) {
        this.deliveryInvoiceCopeks = d;
        this.gasInvoiceCopeks = g;
        this.sumInvoiceCopeks = s;
        this.gasNotBelowDelivery = g >= d;
    }

    // Bits 1, 2 and 4 of defaults replace delivery, gas and sum by their default values.
    public ClientInvoices(long d, long g, int defaults) {
        // The sum is computed only when bit 4 is set, from the already-defaulted delivery and gas;
        // otherwise it is 0. Example: delivery 100, gas 250 and defaults 4 give sum 350. Defaults
        // 5 give delivery 0 and sum 250.
        this((defaults & 1) != 0 ? 0L : d,
                (defaults & 2) != 0 ? 0L : g,
                (defaults & 4) != 0 ? ((defaults & 1) != 0 ? 0L : d) + ((defaults & 2) != 0 ? 0L : g) : 0L);
    }

    public ClientInvoices() {
        // All three bits are set, so every amount is 0 and the gas flag is true.
        this(0L, 0L, 7);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClientInvoices)) {
            return false;
        }
        ClientInvoices other = (ClientInvoices) o;
        if (deliveryInvoiceCopeks != other.deliveryInvoiceCopeks) {
            return false;
        }
        if (gasInvoiceCopeks != other.gasInvoiceCopeks) {
            return false;
        }
        return sumInvoiceCopeks == other.sumInvoiceCopeks;
    }

    @Override
    public final int hashCode() {
        return ((int) (deliveryInvoiceCopeks ^ (deliveryInvoiceCopeks >>> 32)) * 31
                + (int) (gasInvoiceCopeks ^ (gasInvoiceCopeks >>> 32))) * 31
                + (int) (sumInvoiceCopeks ^ (sumInvoiceCopeks >>> 32));
    }

    @Override
    public final String toString() {
        return "ClientInvoices(deliveryInvoiceCopeks=" + deliveryInvoiceCopeks + ", gasInvoiceCopeks=" + gasInvoiceCopeks + ", sumInvoiceCopeks=" + sumInvoiceCopeks + ")";
    }
}
