/*
 * Carries a login payload and makes it Parcelable so it can travel through Android Parcels. The
 * outer response parcels only its data field. DataBean parcels msg, then its nested StudentBean
 * and SchoolBean, then its remaining Strings. Each class reads its fields back in exactly the
 * order it wrote them, and each CREATOR rebuilds an instance through the Parcel constructor.
 */
package com.brasavia.data.net.vo.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.brasavia.data.base.BaseResponse;

public class StudentLoginResponse extends BaseResponse implements Parcelable{

    /**
     * This is the only field that crosses a parcel, since writeToParcel below writes nothing
     * inherited from BaseResponse.
     */
    public DataBean data;

    /**
     * Leaves data null until it is assigned.
     */
    public StudentLoginResponse() {
    }

    /**
     * Passes DataBean's class loader so the nested Parcelable type can be resolved; a null written
     * by writeParcelable comes back as null.
     */
    protected StudentLoginResponse(Parcel in) {
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Parcel layout is msg, student, school, then the nine Strings from id to head_img. This
     * differs from declaration order, where msg comes last, so the reader and writer must be kept
     * in step by hand.
     */
    public static class DataBean implements Parcelable {

        public StudentBean student;
        /**
         * This refers to the nested DataBean.SchoolBean below, not
         * com.brasavia.data.utils.SchoolBean, which is not imported in this file.
         */
        public SchoolBean school;
        public String id;
        public String account;
        public String mobile;
        public String state;
        public String type;
        public String create_time;
        public String name;
        public String sex;
        public String head_img;
        public String msg;

        /**
         * Every field starts null.
         */
        public DataBean() {
        }

        /**
         * Must read in the sequence writeToParcel writes. Swapping the id and account lines, for
         * example, would silently put the account value into id, since both are Strings and no
         * error is raised.
         */
        protected DataBean(Parcel in) {
            msg = in.readString();
            student = in.readParcelable(StudentBean.class.getClassLoader());
            school = in.readParcelable(SchoolBean.class.getClassLoader());
            id = in.readString();
            account = in.readString();
            mobile = in.readString();
            state = in.readString();
            type = in.readString();
            create_time = in.readString();
            name = in.readString();
            sex = in.readString();
            head_img = in.readString();
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Null Strings and null nested objects are accepted here and read back as null by the
         * Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(msg);
            dest.writeParcelable(student, flags);
            dest.writeParcelable(school, flags);
            dest.writeString(id);
            dest.writeString(account);
            dest.writeString(mobile);
            dest.writeString(state);
            dest.writeString(type);
            dest.writeString(create_time);
            dest.writeString(name);
            dest.writeString(sex);
            dest.writeString(head_img);

        }

        /**
         * Android finds this public static CREATOR to rebuild a DataBean. createFromParcel
         * delegates to the Parcel constructor, and newArray only allocates an array of nulls of
         * the requested size.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Fifteen Strings are parceled in declaration order, id through grade, and the constructor
         * and writeToParcel list them identically.
         */
        public static class StudentBean implements Parcelable {

            public String id;
            public String uid;
            public String school_id;
            public String system_no;
            public String student_no;
            public String name;
            public String home_mobile;
            public String bind_phone;
            public String create_time;
            public String state;
            public String room_id;
            public String head_img;
            public String sex;
            public String room_name;
            public String grade;

            public StudentBean() {
            }

            /**
             * Public, unlike DataBean's protected Parcel constructor, so other code can also build
             * one from a Parcel positioned at a StudentBean.
             */
            public StudentBean(Parcel in) {
                id = in.readString();
                uid = in.readString();
                school_id = in.readString();
                system_no = in.readString();
                student_no = in.readString();
                name = in.readString();
                home_mobile = in.readString();
                bind_phone = in.readString();
                create_time = in.readString();
                state = in.readString();
                room_id = in.readString();
                head_img = in.readString();
                sex = in.readString();
                room_name = in.readString();
                grade = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(uid);
                dest.writeString(school_id);
                dest.writeString(system_no);
                dest.writeString(student_no);
                dest.writeString(name);
                dest.writeString(home_mobile);
                dest.writeString(bind_phone);
                dest.writeString(create_time);
                dest.writeString(state);
                dest.writeString(room_id);
                dest.writeString(head_img);
                dest.writeString(sex);
                dest.writeString(room_name);
                dest.writeString(grade);
            }

            /**
             * Rebuilds through the Parcel constructor; newArray returns an array of nulls.
             */
            public static final Creator<StudentBean> CREATOR = new Creator<StudentBean>() {
                @Override
                public StudentBean createFromParcel(Parcel in) {
                    return new StudentBean(in);
                }

                @Override
                public StudentBean[] newArray(int size) {
                    return new StudentBean[size];
                }
            };
        }


        /**
         * This nested class is distinct from com.brasavia.data.utils.SchoolBean. It is parceled as
         * six Strings in declaration order.
         */
        public static class SchoolBean implements Parcelable {

            public String school_id;
            public String name;
            public String study_section_1;
            public String study_section_2;
            public String study_section_3;
            public String subject_open;//是否开课

            /**
             * subject_open is read last to match writeToParcel, so any new field must sit at the
             * same position in both methods.
             */
            public SchoolBean(Parcel in) {
                school_id = in.readString();
                name = in.readString();
                study_section_1 = in.readString();
                study_section_2 = in.readString();
                study_section_3 = in.readString();
                subject_open=in.readString();
            }

            public SchoolBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(school_id);
                dest.writeString(name);
                dest.writeString(study_section_1);
                dest.writeString(study_section_2);
                dest.writeString(study_section_3);
                dest.writeString(subject_open);

            }

            /**
             * Same pattern as the other CREATORs: delegate to the Parcel constructor or allocate
             * an empty array.
             */
            public static final Creator<SchoolBean> CREATOR = new Creator<SchoolBean>() {
                @Override
                public SchoolBean createFromParcel(Parcel in) {
                    return new SchoolBean(in);
                }

                @Override
                public SchoolBean[] newArray(int size) {
                    return new SchoolBean[size];
                }
            };
        }


    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only data; a null data is written as a null marker and restored as null by the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.data, flags);
    }

    /**
     * Rebuilds the outer response, which in turn reads DataBean through its own CREATOR.
     */
    public static final Creator<StudentLoginResponse> CREATOR = new Creator<StudentLoginResponse>() {
        @Override
        public StudentLoginResponse createFromParcel(Parcel in) {
            return new StudentLoginResponse(in);
        }

        @Override
        public StudentLoginResponse[] newArray(int size) {
            return new StudentLoginResponse[size];
        }
    };
}
