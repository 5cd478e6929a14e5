/*
 * Models a schedule response. The outer class holds a list of ArrayEntity records, each with ids,
 * a title, a month number, two date strings and its own list of VaccineEntity details. Both nested
 * classes implement Parcelable so they can be put in an Intent or Bundle. ArrayEntity writes its
 * vaccine list as typed Parcelables through VaccineEntity.CREATOR. The outer wrapper is not
 * Parcelable, so only the nested records can be parcelled.
 */
package com.quaberen.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VaccinationEntity {

    /**
     * Null until setArray is called. The getter returns the stored list itself, so changes made
     * through it affect this object.
     */
    private List<ArrayEntity> array;

    public List<ArrayEntity> getArray() {
        return array;
    }

    public void setArray(List<ArrayEntity> array) {
        this.array = array;
    }

    public static class ArrayEntity implements Parcelable {

        private String vaccination_id;
        private String title;
        /**
         * Primitive month defaults to 0 when never set, unlike the string fields, which default to
         * null.
         */
        private int month;
        private String recommended_date;
        private String vaccination_date;
        private List<VaccineEntity> vaccine;

        public String getVaccination_id() {
            return vaccination_id;
        }

        public void setVaccination_id(String vaccination_id) {
            this.vaccination_id = vaccination_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public String getRecommended_date() {
            return recommended_date;
        }

        public void setRecommended_date(String recommended_date) {
            this.recommended_date = recommended_date;
        }

        public String getVaccination_date() {
            return vaccination_date;
        }

        public void setVaccination_date(String vaccination_date) {
            this.vaccination_date = vaccination_date;
        }

        public List<VaccineEntity> getVaccine() {
            return vaccine;
        }

        public void setVaccine(List<VaccineEntity> vaccine) {
            this.vaccine = vaccine;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.vaccination_id);
            dest.writeString(this.title);
            dest.writeInt(this.month);
            dest.writeString(this.recommended_date);
            dest.writeString(this.vaccination_date);
            // writeTypedList stores a length and then each element through its own writeToParcel.
            // A null list is written as -1 and comes back as null rather than as an empty list.
            dest.writeTypedList(this.vaccine);
        }

        /**
         * The empty constructor lets callers build a record and fill it through the setters.
         */
        public ArrayEntity() {
        }

        protected ArrayEntity(Parcel in) {
            this.vaccination_id = in.readString();
            this.title = in.readString();
            this.month = in.readInt();
            this.recommended_date = in.readString();
            this.vaccination_date = in.readString();
            // Reads the list back with VaccineEntity.CREATOR, which must match the writeTypedList
            // call in writeToParcel.
            this.vaccine = in.createTypedArrayList(VaccineEntity.CREATOR);
        }

        /**
         * Android finds this public static field by the name CREATOR and uses it to rebuild
         * ArrayEntity instances and typed lists of them.
         */
        public static final Creator<ArrayEntity> CREATOR = new Creator<ArrayEntity>() {
            @Override
            public ArrayEntity createFromParcel(Parcel source) {
                return new ArrayEntity(source);
            }

            @Override
            public ArrayEntity[] newArray(int size) {
                return new ArrayEntity[size];
            }
        };


        /**
         * Eight string fields, all parcelled as strings in declaration order. Any of them may be
         * null.
         */
        public static class VaccineEntity implements Parcelable {

            private String vaccine_id;
            private String vaccination_id;
            private String name;
            private String dosage;
            private String introduction;
            private String prevent_disease;
            private String target;
            private String note;

            public String getVaccine_id() {
                return vaccine_id;
            }

            public void setVaccine_id(String vaccine_id) {
                this.vaccine_id = vaccine_id;
            }

            public String getVaccination_id() {
                return vaccination_id;
            }

            public void setVaccination_id(String vaccination_id) {
                this.vaccination_id = vaccination_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDosage() {
                return dosage;
            }

            public void setDosage(String dosage) {
                this.dosage = dosage;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public String getPrevent_disease() {
                return prevent_disease;
            }

            public void setPrevent_disease(String prevent_disease) {
                this.prevent_disease = prevent_disease;
            }

            public String getTarget() {
                return target;
            }

            public void setTarget(String target) {
                this.target = target;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.vaccine_id);
                dest.writeString(this.vaccination_id);
                dest.writeString(this.name);
                dest.writeString(this.dosage);
                dest.writeString(this.introduction);
                dest.writeString(this.prevent_disease);
                dest.writeString(this.target);
                dest.writeString(this.note);
            }

            public VaccineEntity() {
            }

            protected VaccineEntity(Parcel in) {
                this.vaccine_id = in.readString();
                this.vaccination_id = in.readString();
                this.name = in.readString();
                this.dosage = in.readString();
                this.introduction = in.readString();
                this.prevent_disease = in.readString();
                this.target = in.readString();
                this.note = in.readString();
            }

            /**
             * Required by Parcelable. createTypedArrayList in ArrayEntity uses it to rebuild each
             * VaccineEntity.
             */
            public static final Creator<VaccineEntity> CREATOR = new Creator<VaccineEntity>() {
                @Override
                public VaccineEntity createFromParcel(Parcel source) {
                    return new VaccineEntity(source);
                }

                @Override
                public VaccineEntity[] newArray(int size) {
                    return new VaccineEntity[size];
                }
            };
        }
    }
}
