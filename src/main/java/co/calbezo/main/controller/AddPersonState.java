/*
 * Keeps the contact being entered in the add-person flow as a lazily created shared instance. The
 * contact is either a number with a region or an email, and type records which one it is.
 * setNumber and setEmail each clear the other kind's fields, and isContactValid picks its check
 * from type.
 */
package co.calbezo.main.controller;

import co.calbezo.main.utils.ValidationUtil;

public class AddPersonState
{
	public static AddPersonState instance;
	/**
	 * The region default is read from ValidationUtil when the instance is built; reset reads it
	 * again.
	 */
	String number, email, name, region = ValidationUtil.getRegion();
	ContactInfoType type;

	public ContactInfoType getType() { return type; }
	
	public String getEmail() {
		return email;
	}
	/**
	 * A null name is replaced by an empty string and stored, so callers never get null.
	 */
	public String getName() {
        if (name == null)
            name = "";
		return name;
	}
	public String getNumber() {
		return number;
	}
    public String getRegion() {
        return region;
    }
	/**
	 * reset makes NUMBER the type, so a fresh entry starts as a phone number.
	 */
	public void reset() {
		number = "";
        region = ValidationUtil.getRegion();
		email = "";
		type = ContactInfoType.NUMBER;
		name = "";
	}
	
	public static AddPersonState getInstance() {
		if (instance == null)
			instance = new AddPersonState();
		return instance;
	}
    public void setRegion(String r) {
        region = r;
    }
	public void setNumber(String number, String region) {
		this.email = null;
		this.number = number;
        this.region = region;
		this.type = ContactInfoType.NUMBER;
	}
	/**
	 * Region is nulled along with the number, since an email has no region.
	 */
	public void setEmail(String email) {
		this.number = null;
        this.region = null;
		this.email = email;
		this.type = ContactInfoType.EMAIL;
	}
	/**
	 * type is null until reset or a setter runs, and then this returns false.
	 */
	public boolean isContactValid()
	{
		if (this.type == ContactInfoType.NUMBER)
			return ValidationUtil.isValidNumber(number, region);
		else if (this.type == ContactInfoType.EMAIL)
			return ValidationUtil.isValidEmail(email);
		else // else something went wrong 
			return false;
	}

	public void setName(String name) {
		this.name = name;
	}
	public enum ContactInfoType{ NUMBER, EMAIL };
}
