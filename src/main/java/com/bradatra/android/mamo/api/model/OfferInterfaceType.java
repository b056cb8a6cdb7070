/*
 * Holds one offer's type name, id, price in cents, currency and three display texts.
 * OfferInterfaceType$$Parcelable reads and writes the package-private fields directly. equals
 * compares all seven fields and hashCode mixes the same seven, so equal offers hash alike.
 * canEqual lets a subclass opt out of equality with this class in both directions.
 */
package com.bradatra.android.mamo.api.model;

import com.google.gson.annotations.SerializedName;

public class OfferInterfaceType {
	/**
	 * Gson maps the JSON key __typename onto this field, so the Java field name can change without
	 * affecting JSON mapping.
	 */
	@SerializedName("__typename")
	String typeName;
	String id;
	/**
	 * Boxed so that a missing price stays null. equals, hashCode and the parcel marker all treat
	 * null separately from 0.
	 */
	Integer priceInCents;
	String currency;
	String purchaseAvailableUntil;
	String decorationText;
	String buttonText;

	protected boolean canEqual(Object other) {
		return other instanceof OfferInterfaceType;
	}

	/**
	 * Starts at 1, multiplies by 59 for each field and adds the field's hash, or 43 for null. An
	 * offer with every field null gives 102 after typeName and 102*59+43 = 6061 after id.
	 */
	public int hashCode() {
		int result = 1;
		String $typeName = this.getTypeName();
		int result1 = result * 59 + ($typeName == null?43:$typeName.hashCode());
		String $id = this.getId();
		result1 = result1 * 59 + ($id == null?43:$id.hashCode());
		Integer $priceInCents = this.getPriceInCents();
		result1 = result1 * 59 + ($priceInCents == null?43:$priceInCents.hashCode());
		String $currency = this.getCurrency();
		result1 = result1 * 59 + ($currency == null?43:$currency.hashCode());
		String $purchaseAvailableUntil = this.getPurchaseAvailableUntil();
		result1 = result1 * 59 + ($purchaseAvailableUntil == null?43:$purchaseAvailableUntil.hashCode());
		String $decorationText = this.getDecorationText();
		result1 = result1 * 59 + ($decorationText == null?43:$decorationText.hashCode());
		String $buttonText = this.getButtonText();
		result1 = result1 * 59 + ($buttonText == null?43:$buttonText.hashCode());
		return result1;
	}

	public String getButtonText() {
		return this.buttonText;
	}

	public String getCurrency() {
		return this.currency;
	}

	public String getDecorationText() {
		return this.decorationText;
	}

	public String getId() {
		return this.id;
	}

	public Integer getPriceInCents() {
		return this.priceInCents;
	}

	public String getPurchaseAvailableUntil() {
		return this.purchaseAvailableUntil;
	}

	public String getTypeName() {
		return this.typeName;
	}

	public void setButtonText(String buttonText) {
		this.buttonText = buttonText;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setDecorationText(String decorationText) {
		this.decorationText = decorationText;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPriceInCents(Integer priceInCents) {
		this.priceInCents = priceInCents;
	}

	public void setPurchaseAvailableUntil(String purchaseAvailableUntil) {
		this.purchaseAvailableUntil = purchaseAvailableUntil;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	/**
	 * Compares field by field in the same order as hashCode, treating nulls safely; two nulls
	 * match.
	 */
	public boolean equals(Object o) {
		if(o == this) {
			return true;
		} else if(!(o instanceof OfferInterfaceType)) {
			return false;
		} else {
			OfferInterfaceType other = (OfferInterfaceType)o;
			if(!other.canEqual(this)) {
				return false;
			} else {
				String this$typeName = this.getTypeName();
				String other$typeName = other.getTypeName();
				if(this$typeName == null) {
					if(other$typeName != null) {
						return false;
					}
				} else if(!this$typeName.equals(other$typeName)) {
					return false;
				}

				String this$id = this.getId();
				String other$id = other.getId();
				if(this$id == null) {
					if(other$id != null) {
						return false;
					}
				} else if(!this$id.equals(other$id)) {
					return false;
				}

				// Integer.equals compares values, so equal prices held in different boxed
				// instances still match.
				Integer this$priceInCents = this.getPriceInCents();
				Integer other$priceInCents = other.getPriceInCents();
				if(this$priceInCents == null) {
					if(other$priceInCents != null) {
						return false;
					}
				} else if(!this$priceInCents.equals(other$priceInCents)) {
					return false;
				}

				String this$currency = this.getCurrency();
				String other$currency = other.getCurrency();
				if(this$currency == null) {
					if(other$currency != null) {
						return false;
					}
				} else if(!this$currency.equals(other$currency)) {
					return false;
				}

				String this$purchaseAvailableUntil = this.getPurchaseAvailableUntil();
				String other$purchaseAvailableUntil = other.getPurchaseAvailableUntil();
				if(this$purchaseAvailableUntil == null) {
					if(other$purchaseAvailableUntil != null) {
						return false;
					}
				} else if(!this$purchaseAvailableUntil.equals(other$purchaseAvailableUntil)) {
					return false;
				}

				String this$decorationText = this.getDecorationText();
				String other$decorationText = other.getDecorationText();
				if(this$decorationText == null) {
					if(other$decorationText != null) {
						return false;
					}
				} else if(!this$decorationText.equals(other$decorationText)) {
					return false;
				}

				String this$buttonText = this.getButtonText();
				String other$buttonText = other.getButtonText();
				if(this$buttonText == null) {
					if(other$buttonText != null) {
						return false;
					}
				} else if(!this$buttonText.equals(other$buttonText)) {
					return false;
				}

				return true;
			}
		}
	}
}
