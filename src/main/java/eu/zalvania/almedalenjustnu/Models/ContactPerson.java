/*
 * Holds one contact's name, email, phone, organisation and title, and formats them as a single
 * line.
 */
package eu.zalvania.almedalenjustnu.Models;

import eu.zalvania.almedalenjustnu.Helpers.StringUtils;

import java.util.Arrays;

public class ContactPerson {
    private String name;
    private String email;
    private String phone;
    private String org;
    private String title;

    public ContactPerson(String name, String email, String phone, String org, String title) {
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.org = org;
        this.title = title;
    }

    /**
     * Only the name counts, so a contact with an email and a phone but no name reports no info.
     */
    public boolean hasInfo() {
        return !StringUtils.isEmpty(name);
    }

    /**
     * join skips blank fields, so name "N", a null email and phone "123" give "N, 123".
     */
    public String getContactInfo() {
        return StringUtils.join(", ", Arrays.asList(name, email, phone, org, title));
    }
}
