/*
 * Plain data holder with public name, age and email address fields.
 */
package com.brasavia.presentation.modules.demo.models;

public class TestUserModel {
    public String name;
    public int age;
    public String emailAddress;
}
