/*
 * An offer variant that adds a nullable entitlementDurationSec, with equality and hashing built on
 * top of OfferInterfaceType's.
 */
package com.bradatra.android.mamo.api.model;

public class RentType extends OfferInterfaceType {
    Integer entitlementDurationSec;

    public RentType() {
    }

    public Integer getEntitlementDurationSec() {
        return this.entitlementDurationSec;
    }

    public void setEntitlementDurationSec(Integer entitlementDurationSec) {
        this.entitlementDurationSec = entitlementDurationSec;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RentType)) return false;
        final RentType other = (RentType) o;
        if (!other.canEqual((Object) this)) return false;
        // The inherited fields must match first; the duration is then compared, with null equal
        // only to null.
        if (!super.equals(o)) return false;
        final Object this$entitlementDurationSec = this.getEntitlementDurationSec();
        final Object other$entitlementDurationSec = other.getEntitlementDurationSec();
        if (this$entitlementDurationSec == null ? other$entitlementDurationSec != null : !this$entitlementDurationSec.equals(other$entitlementDurationSec))
            return false;
        return true;
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof RentType;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Starts from the superclass hash, then folds in the duration with multiplier 59, or 43
        // when the duration is null.
        int result = super.hashCode();
        final Object $entitlementDurationSec = this.getEntitlementDurationSec();
        result = result * PRIME + ($entitlementDurationSec == null ? 43 : $entitlementDurationSec.hashCode());
        return result;
    }
}
