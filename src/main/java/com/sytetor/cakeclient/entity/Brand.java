/*
 * Brand entry for a letter-indexed list. getAllEnChars yields allEnChars when it is present and
 * the name otherwise, so both real brands and name-only entries give a key.
 */
package com.sytetor.cakeclient.entity;

public class Brand {
    private String id;
    private String name;
    private String logo;
    private String allEnChars;

    public String getId() { return id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getLogo() { return logo; }
    /** A section header is built with only a name (its letter), so it falls back to the name. */
    public String getAllEnChars() { return allEnChars != null ? allEnChars : name; }
}
