/*
 * Serializable brand tile with an id, a name and a picture reference, read through getters.
 */
package com.sytetor.cakeclient.entity;

import java.io.Serializable;

public class IndexBrand implements Serializable {
    private String id;
    private String name;
    private String pic;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getPic() { return pic; }
}
