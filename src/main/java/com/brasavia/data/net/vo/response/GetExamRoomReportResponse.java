/*
 * Holds an exam report reply as a tree of Parcelable beans, so it can be written to and rebuilt
 * from an Android Parcel. The top object writes only its DataBean. DataBean writes an
 * AllSubjectBean, an ExamBean and a typed list of SubjectsBean, and those three beans write their
 * strings one by one. At every level the protected Parcel constructor must read fields in exactly
 * the order its writeToParcel wrote them. Each class exposes a CREATOR that is used to rebuild it,
 * and the toString methods nest the same way.
 */
package com.brasavia.data.net.vo.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.brasavia.data.base.BaseResponse;

import java.util.List;

/**
 * Only data goes into the parcel. Any state declared in BaseResponse is not written, so a rebuilt
 * instance keeps whatever BaseResponse's no-argument constructor leaves there.
 */
public class GetExamRoomReportResponse extends BaseResponse implements Parcelable {

    /**
     * May be null, because writeParcelable and readParcelable carry a null through as null.
     */
    public DataBean data;

    /**
     * Rebuilds from a parcel made by writeToParcel. readParcelable reads the class name stored by
     * writeParcelable, resolves it with DataBean's class loader, and then uses DataBean.CREATOR.
     */
    protected GetExamRoomReportResponse(Parcel in) {
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by the name CREATOR to recreate instances, so
     * renaming it or making it non-public breaks unparcelling.
     */
    public static final Creator<GetExamRoomReportResponse> CREATOR = new Creator<GetExamRoomReportResponse>() {
        @Override
        public GetExamRoomReportResponse createFromParcel(Parcel in) {
            return new GetExamRoomReportResponse(in);
        }

        @Override
        public GetExamRoomReportResponse[] newArray(int size) {
            return new GetExamRoomReportResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(data, flags);
    }

    public static class DataBean implements Parcelable {

        public AllSubjectBean all_subject;
        public ExamBean exam;
        public List<SubjectsBean> subjects;

        /**
         * Reads must follow writeToParcel: all_subject, then exam, then subjects. Swapping two
         * reads would feed one bean's strings into another bean.
         */
        protected DataBean(Parcel in) {
            this.all_subject = in.readParcelable(AllSubjectBean.class.getClassLoader());
            this.exam = in.readParcelable(ExamBean.class.getClassLoader());
            // createTypedArrayList reads the count written by writeTypedList and builds each
            // element with SubjectsBean.CREATOR. A null list is written with a count of -1 and
            // comes back as null.
            this.subjects = in.createTypedArrayList(SubjectsBean.CREATOR);
        }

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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.all_subject, flags);
            dest.writeParcelable(this.exam, flags);
            // writeTypedList stores no class names, so the reading side has to supply
            // SubjectsBean.CREATOR itself.
            dest.writeTypedList(this.subjects);
        }

        @Override
        public String toString() {
            // Nested beans and the list print through their own toString, so one call shows the
            // whole tree, and a null member prints as null.
            final StringBuilder sb = new StringBuilder("DataBean{");
            sb.append("all_subject=").append(all_subject);
            sb.append(", exam=").append(exam);
            sb.append(", subjects=").append(subjects);
            sb.append('}');
            return sb.toString();
        }

        /**
         * Report totals across all subjects. All ten fields are Strings, so scores and counts must
         * be parsed before any arithmetic.
         */
        public static class AllSubjectBean implements Parcelable {

            public String room_number;
            public String subject_score;
            public String max_score;
            public String min_score;
            public String avg_score;
            public String a_cnt;
            public String b_cnt;
            public String c_cnt;
            public String d_cnt;
            public String my_score;

            /**
             * Ten readString calls in the same order as writeToParcel, from room_number first to
             * my_score last.
             */
            protected AllSubjectBean(Parcel in) {
                this.room_number = in.readString();
                this.subject_score = in.readString();
                this.max_score = in.readString();
                this.min_score = in.readString();
                this.avg_score = in.readString();
                this.a_cnt = in.readString();
                this.b_cnt = in.readString();
                this.c_cnt = in.readString();
                this.d_cnt = in.readString();
                this.my_score = in.readString();
            }

            public static final Creator<AllSubjectBean> CREATOR = new Creator<AllSubjectBean>() {
                @Override
                public AllSubjectBean createFromParcel(Parcel in) {
                    return new AllSubjectBean(in);
                }

                @Override
                public AllSubjectBean[] newArray(int size) {
                    return new AllSubjectBean[size];
                }
            };

            @Override
            public String toString() {
                // Each value is wrapped in single quotes, and a null field prints as the text
                // null, for example room_number='null'.
                final StringBuilder sb = new StringBuilder("AllSubjectBean{");
                sb.append("room_number='").append(room_number).append('\'');
                sb.append(", subject_score='").append(subject_score).append('\'');
                sb.append(", max_score='").append(max_score).append('\'');
                sb.append(", min_score='").append(min_score).append('\'');
                sb.append(", avg_score='").append(avg_score).append('\'');
                sb.append(", a_cnt='").append(a_cnt).append('\'');
                sb.append(", b_cnt='").append(b_cnt).append('\'');
                sb.append(", c_cnt='").append(c_cnt).append('\'');
                sb.append(", d_cnt='").append(d_cnt).append('\'');
                sb.append(", my_score='").append(my_score).append('\'');
                sb.append('}');
                return sb.toString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Must stay in step with the Parcel constructor. A new field has to be added at
                // the same position in both methods.
                dest.writeString(this.room_number);
                dest.writeString(this.subject_score);
                dest.writeString(this.max_score);
                dest.writeString(this.min_score);
                dest.writeString(this.avg_score);
                dest.writeString(this.a_cnt);
                dest.writeString(this.b_cnt);
                dest.writeString(this.c_cnt);
                dest.writeString(this.d_cnt);
                dest.writeString(this.my_score);
            }
        }

        /**
         * Exam identity fields: four Strings parcelled in the order id, name, grade, type.
         */
        public static class ExamBean implements Parcelable {

            public String id;
            public String name;
            public String grade;
            public String type;

            protected ExamBean(Parcel in) {
                this.id = in.readString();
                this.name = in.readString();
                this.grade = in.readString();
                this.type = in.readString();
            }

            public static final Creator<ExamBean> CREATOR = new Creator<ExamBean>() {
                @Override
                public ExamBean createFromParcel(Parcel in) {
                    return new ExamBean(in);
                }

                @Override
                public ExamBean[] newArray(int size) {
                    return new ExamBean[size];
                }
            };

            @Override
            public String toString() {
                final StringBuilder sb = new StringBuilder("ExamBean{");
                sb.append("id='").append(id).append('\'');
                sb.append(", name='").append(name).append('\'');
                sb.append(", grade='").append(grade).append('\'');
                sb.append(", type='").append(type).append('\'');
                sb.append('}');
                return sb.toString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Same order as the constructor reads, so id is read back from the first string
                // slot.
                dest.writeString(this.id);
                dest.writeString(this.name);
                dest.writeString(this.grade);
                dest.writeString(this.type);
            }
        }

        /**
         * Per-subject figures. It has the same kinds of fields as AllSubjectBean, but subject_id
         * replaces room_number and subject_score comes after avg_score, so the two classes' parcel
         * layouts are not interchangeable.
         */
        public static class SubjectsBean implements Parcelable {

            public String subject_id;
            public String max_score;
            public String min_score;
            public String avg_score;
            public String subject_score;
            public String a_cnt;
            public String b_cnt;
            public String c_cnt;
            public String d_cnt;
            public String my_score;

            /**
             * subject_score is read fifth here to match writeToParcel, whereas AllSubjectBean
             * reads it second.
             */
            protected SubjectsBean(Parcel in) {
                this.subject_id = in.readString();
                this.max_score = in.readString();
                this.min_score = in.readString();
                this.avg_score = in.readString();
                this.subject_score = in.readString();
                this.a_cnt = in.readString();
                this.b_cnt = in.readString();
                this.c_cnt = in.readString();
                this.d_cnt = in.readString();
                this.my_score = in.readString();
            }

            public static final Creator<SubjectsBean> CREATOR = new Creator<SubjectsBean>() {
                @Override
                public SubjectsBean createFromParcel(Parcel in) {
                    return new SubjectsBean(in);
                }

                @Override
                public SubjectsBean[] newArray(int size) {
                    return new SubjectsBean[size];
                }
            };

            @Override
            public String toString() {
                // Quoting matches AllSubjectBean, so the two bean kinds print alike apart from
                // their first field.
                final StringBuilder sb = new StringBuilder("SubjectsBean{");
                sb.append("subject_id='").append(subject_id).append('\'');
                sb.append(", max_score='").append(max_score).append('\'');
                sb.append(", min_score='").append(min_score).append('\'');
                sb.append(", avg_score='").append(avg_score).append('\'');
                sb.append(", subject_score='").append(subject_score).append('\'');
                sb.append(", a_cnt='").append(a_cnt).append('\'');
                sb.append(", b_cnt='").append(b_cnt).append('\'');
                sb.append(", c_cnt='").append(c_cnt).append('\'');
                sb.append(", d_cnt='").append(d_cnt).append('\'');
                sb.append(", my_score='").append(my_score).append('\'');
                sb.append('}');
                return sb.toString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Written in the same ten-field order that the constructor reads back.
                dest.writeString(this.subject_id);
                dest.writeString(this.max_score);
                dest.writeString(this.min_score);
                dest.writeString(this.avg_score);
                dest.writeString(this.subject_score);
                dest.writeString(this.a_cnt);
                dest.writeString(this.b_cnt);
                dest.writeString(this.c_cnt);
                dest.writeString(this.d_cnt);
                dest.writeString(this.my_score);
            }
        }
    }

    @Override
    public String toString() {
        // Delegates to DataBean.toString, so a null data prints as data=null.
        final StringBuilder sb = new StringBuilder("GetExamRoomReportResponse{");
        sb.append("data=").append(data);
        sb.append('}');
        return sb.toString();
    }
}
