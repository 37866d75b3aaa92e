/*
 * Plain user record; @Parcel lets Parceler wrap it as a Parcelable through its public fields.
 */
package com.brasavia.presentation.modules.user.models;

import org.parceler.Parcel;

@Parcel
public class UserModel {
    public String name;
    public String coverUrl;
    public int    userId;
    public String studentNumber;
    public String school;
    public String classroom;
    public String teacher;
}
