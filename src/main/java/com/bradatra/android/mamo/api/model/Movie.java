/*
 * Holds movie details on top of VideoViewable: duration text, production year, pg, trailer,
 * provider, and string lists of directors, cast and countries. The fields are package-private, so
 * Movie$$Parcelable in the same package reads and writes them directly. equals and hashCode both
 * combine the superclass result with the same eight fields, so equal movies hash alike. canEqual
 * keeps equality symmetric when subclasses are involved.
 */
package com.bradatra.android.mamo.api.model;

import java.util.List;

public class Movie extends VideoViewable {
    String durationHuman;
    List<String> directors;
    List<String> cast;
    String productionYear;
    List<String> countries;
    String trailer;
    ProvidedBy providedBy;
    String pg;

    /**
     * equals calls this on the other object, so a subclass that overrides it to reject plain
     * Movies makes equality fail in both directions.
     */
    protected boolean canEqual(Object other) {
        return other instanceof Movie;
    }

    /**
     * Starts from super.hashCode(), then for each field multiplies by 59 and adds the field's
     * hash, or 43 when the field is null. With a super hash of 1 and a null durationHuman, the
     * first step gives 1*59+43 = 102. Any field added to equals must be added here as well.
     */
    public int hashCode() {
        int result1 = super.hashCode();
        String $durationHuman = this.getDurationHuman();
        result1 = result1 * 59 + ($durationHuman == null?43:$durationHuman.hashCode());
        String $productionYear = this.getProductionYear();
        result1 = result1 * 59 + ($productionYear == null?43:$productionYear.hashCode());
        List $countries = this.getCountries();
        result1 = result1 * 59 + ($countries == null?43:$countries.hashCode());
        List $directors = this.getDirectors();
        result1 = result1 * 59 + ($directors == null?43:$directors.hashCode());
        List $cast = this.getCast();
        result1 = result1 * 59 + ($cast == null?43:$cast.hashCode());
        String $pg = this.getPg();
        result1 = result1 * 59 + ($pg == null?43:$pg.hashCode());
        String $trailer = this.getTrailer();
        result1 = result1 * 59 + ($trailer == null?43:$trailer.hashCode());
        ProvidedBy $providedBy = this.getProvidedBy();
        result1 = result1 * 59 + ($providedBy == null?43:$providedBy.hashCode());
        return result1;
    }

    public List<String> getCast() {
        return this.cast;
    }

    public List<String> getCountries() {
        return this.countries;
    }

    public List<String> getDirectors() {
        return this.directors;
    }

    public String getDurationHuman() {
        return this.durationHuman;
    }

    public String getPg() {
        return this.pg;
    }

    public String getProductionYear() {
        return this.productionYear;
    }

    public ProvidedBy getProvidedBy() {
        return this.providedBy;
    }

    public String getTrailer() {
        return this.trailer;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up in this
     * Movie and in its equals and hashCode.
     */
    public void setCast(List<String> cast) {
        this.cast = cast;
    }

    public void setCountries(List<String> countries) {
        this.countries = countries;
    }

    public void setDirectors(List<String> directors) {
        this.directors = directors;
    }

    public void setDurationHuman(String durationHuman) {
        this.durationHuman = durationHuman;
    }

    public void setPg(String pg) {
        this.pg = pg;
    }

    public void setProductionYear(String productionYear) {
        this.productionYear = productionYear;
    }

    public void setProvidedBy(ProvidedBy providedBy) {
        this.providedBy = providedBy;
    }

    public void setTrailer(String trailer) {
        this.trailer = trailer;
    }

    /**
     * Checks identity, then type, then other.canEqual(this), then super.equals, then each of the
     * eight fields in turn. Two nulls count as equal, and a null against a value does not.
     */
    public boolean equals(Object o) {
        if(o == this) {
            return true;
        } else if(!(o instanceof Movie)) {
            return false;
        } else {
            Movie other = (Movie)o;
            if(!other.canEqual(this)) {
                return false;
            } else if(!super.equals(o)) {
                return false;
            } else {
                String this$durationHuman = this.getDurationHuman();
                String other$durationHuman = other.getDurationHuman();
                if(this$durationHuman == null) {
                    if(other$durationHuman != null) {
                        return false;
                    }
                } else if(!this$durationHuman.equals(other$durationHuman)) {
                    return false;
                }

                String this$productionYear = this.getProductionYear();
                String other$productionYear = other.getProductionYear();
                if(this$productionYear == null) {
                    if(other$productionYear != null) {
                        return false;
                    }
                } else if(!this$productionYear.equals(other$productionYear)) {
                    return false;
                }

                // List.equals compares in order, so the same countries in a different order make
                // two movies unequal.
                List this$countries = this.getCountries();
                List other$countries = other.getCountries();
                if(this$countries == null) {
                    if(other$countries != null) {
                        return false;
                    }
                } else if(!this$countries.equals(other$countries)) {
                    return false;
                }

                List this$directors = this.getDirectors();
                List other$directors = other.getDirectors();
                if(this$directors == null) {
                    if(other$directors != null) {
                        return false;
                    }
                } else if(!this$directors.equals(other$directors)) {
                    return false;
                }

                // The same ordered comparison applies to cast, so ["A","B"] and ["B","A"] differ.
                List this$cast = this.getCast();
                List other$cast = other.getCast();
                if(this$cast == null) {
                    if(other$cast != null) {
                        return false;
                    }
                } else if(!this$cast.equals(other$cast)) {
                    return false;
                }

                String this$pg = this.getPg();
                String other$pg = other.getPg();
                if(this$pg == null) {
                    if(other$pg != null) {
                        return false;
                    }
                } else if(!this$pg.equals(other$pg)) {
                    return false;
                }

                String this$trailer = this.getTrailer();
                String other$trailer = other.getTrailer();
                if(this$trailer == null) {
                    if(other$trailer != null) {
                        return false;
                    }
                } else if(!this$trailer.equals(other$trailer)) {
                    return false;
                }

                ProvidedBy this$providedBy = this.getProvidedBy();
                ProvidedBy other$providedBy = other.getProvidedBy();
                if(this$providedBy == null) {
                    if(other$providedBy != null) {
                        return false;
                    }
                } else if(!this$providedBy.equals(other$providedBy)) {
                    return false;
                }

                return true;
            }
        }
    }
}
