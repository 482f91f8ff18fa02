/*
 * Represents a music genre and whether it is selected, both as strings, and can be parceled. The
 * nested Builder collects the two values, and build hands them to a new instance through the
 * setters. writeToParcel and the Parcel constructor move the name first, then the selection
 * string.
 */
package valmevik.com.streoapp.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GenreModels implements Parcelable {


    /**
     * Values not set before build stay null in the built object.
     */
    public static final class Builder {
        String genre_name;
        String isgenreselected;

        private Builder() {
        }

        public static Builder aGenreModels() {
            return new Builder();
        }

        public Builder withGenre_name(String genre_name) {
            this.genre_name = genre_name;
            return this;
        }

        public Builder withIsgenreselected(String isgenreselected) {
            this.isgenreselected = isgenreselected;
            return this;
        }

        public GenreModels build() {
            GenreModels genreModels = new GenreModels();
            genreModels.setGenre_name(genre_name);
            genreModels.setIsgenreselected(isgenreselected);
            return genreModels;
        }
    }

    String genre_name;
    /**
     * Selection state is text, not a boolean, and this class never interprets it.
     */
    String isgenreselected;

    public String getGenre_name() {
        return genre_name;
    }

    public void setGenre_name(String genre_name) {
        this.genre_name = genre_name;
    }

    public String getIsgenreselected() {
        return isgenreselected;
    }

    public void setIsgenreselected(String isgenreselected) {
        this.isgenreselected = isgenreselected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.genre_name);
        dest.writeString(this.isgenreselected);
    }

    public GenreModels() {
    }

    /**
     * Reads the name before the selection string, matching writeToParcel.
     */
    protected GenreModels(Parcel in) {
        this.genre_name = in.readString();
        this.isgenreselected = in.readString();
    }

    public static final Creator<GenreModels> CREATOR = new Creator<GenreModels>() {
        @Override
        public GenreModels createFromParcel(Parcel source) {
            return new GenreModels(source);
        }

        @Override
        public GenreModels[] newArray(int size) {
            return new GenreModels[size];
        }
    };
}
