/*
 * Holds the signed-in person's details for display. These are the login and person name, address,
 * phone, image address, an allowed flag with a message, and a list of NameValuePair entries.
 * Unlike the reply types, it does not extend HttpResult and has a setter for every field, so code
 * builds or changes it field by field.
 */
package net.renvonia.haoyixue.ecp.android.bean;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.rpc.NameValuePair;

/** The signed-in person as the "mine" page shows it; HomeFragment posts it on the event bus. */
public class User {
    private List<NameValuePair> pair;
    private String userName;
    private String personName;
    private String address;
    private String phone;
    private String image_url;
    /**
     * allowed defaults to false until set, so a User built without calling setAllowed reads as not
     * allowed.
     */
    private boolean allowed;
    private String message;

    public List<NameValuePair> getPair() { return pair; }
    public void setPair(List<NameValuePair> pair) { this.pair = pair; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getPersonName() { return personName; }
    public void setPersonName(String personName) { this.personName = personName; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getImage_url() { return image_url; }
    public void setImage_url(String image_url) { this.image_url = image_url; }
    public boolean isAllowed() { return allowed; }
    public void setAllowed(boolean allowed) { this.allowed = allowed; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
