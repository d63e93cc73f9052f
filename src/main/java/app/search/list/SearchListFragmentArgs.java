/*
 * Holds the single navigation argument, searchHistory, read from a Bundle. fromBundle throws if
 * the key is missing, if the entity type is neither Parcelable nor Serializable, or if the value
 * is null. Otherwise it puts the value into the arguments map. The getter, equals, hashCode and
 * toString all read from that map.
 */
package app.search.list;

import ajl.com.domain.entities.SearchHistoryDisplayEntity;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

public class SearchListFragmentArgs {
    public final HashMap arguments = new HashMap();

    public static SearchListFragmentArgs fromBundle(Bundle bundle) {
        SearchListFragmentArgs searchListFragmentArgs = new SearchListFragmentArgs();
        // The Bundle needs this class loader to rebuild the entity class when it unparcels the
        // stored value.
        bundle.setClassLoader(SearchListFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("searchHistory")) {
            throw new IllegalArgumentException("Required argument \"searchHistory\" is missing and does not have an android:defaultValue");
        } else if (!Parcelable.class.isAssignableFrom(SearchHistoryDisplayEntity.class) && !Serializable.class.isAssignableFrom(SearchHistoryDisplayEntity.class)) {
            throw new UnsupportedOperationException(SearchHistoryDisplayEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        } else {
            // bundle.get returns Object, so a value of another type stored under this key throws
            // ClassCastException at this cast.
            SearchHistoryDisplayEntity searchHistory = (SearchHistoryDisplayEntity) bundle.get("searchHistory");
            if (searchHistory == null) {
                throw new IllegalArgumentException("Argument \"searchHistory\" is marked as non-null but was passed a null value.");
            }
            searchListFragmentArgs.arguments.put("searchHistory", searchHistory);
            return searchListFragmentArgs;
        }
    }

    public SearchHistoryDisplayEntity getSearchHistory() {
        return (SearchHistoryDisplayEntity) this.arguments.get("searchHistory");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SearchListFragmentArgs.class != obj.getClass()) {
            return false;
        }
        SearchListFragmentArgs searchListFragmentArgs = (SearchListFragmentArgs) obj;
        // Two instances differ when only one of them holds the key, even if both getters would
        // return null.
        if (this.arguments.containsKey("searchHistory") != searchListFragmentArgs.arguments.containsKey("searchHistory")) {
            return false;
        }
        if (getSearchHistory() == null ? searchListFragmentArgs.getSearchHistory() == null : getSearchHistory().equals(searchListFragmentArgs.getSearchHistory())) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // With no entity the result is 31 + 0 = 31. Otherwise it is 31 plus the entity's own
        // hashCode.
        return 31 + (getSearchHistory() != null ? getSearchHistory().hashCode() : 0);
    }

    public String toString() {
        return "SearchListFragmentArgs{searchHistory=" + getSearchHistory() + "}";
    }
}
