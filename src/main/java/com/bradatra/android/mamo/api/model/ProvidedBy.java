/*
 * Holds a brand name and a logo string with getters and setters, and gives value-based equality
 * and hashing over both fields.
 */
package com.bradatra.android.mamo.api.model;

public class ProvidedBy {
    String brand;
    String logo;

    public ProvidedBy() {
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ProvidedBy)) return false;
        final ProvidedBy other = (ProvidedBy) o;
        // canEqual lets a subclass that overrides it refuse equality with a plain ProvidedBy,
        // which keeps equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$brand = this.getBrand();
        final Object other$brand = other.getBrand();
        // Two null brands compare equal; a null brand against a non-null brand does not.
        if (this$brand == null ? other$brand != null : !this$brand.equals(other$brand)) return false;
        final Object this$logo = this.getLogo();
        final Object other$logo = other.getLogo();
        if (this$logo == null ? other$logo != null : !this$logo.equals(other$logo)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof ProvidedBy;
    }

    @Override
    public int hashCode() {
        // Each field is mixed into the result with multiplier 59, using 43 for null. Two nulls
        // give (1*59+43)*59+43 = 6061.
        final int PRIME = 59;
        int result = 1;
        final Object $brand = this.getBrand();
        result = result * PRIME + ($brand == null ? 43 : $brand.hashCode());
        final Object $logo = this.getLogo();
        result = result * PRIME + ($logo == null ? 43 : $logo.hashCode());
        return result;
    }
}
