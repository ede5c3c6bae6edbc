/*
 * Holds a category's id and display name. CategoryListAdapter shows the name.
 */
package com.dramevo.TBRsmart.models;

public class CategoryModel {

    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
