/*
 * Holds a user's vote on a tip, and Jackson reads and writes it as the lowercase strings
 * "not_rated", "upvoted" and "downvoted".
 */
package com.garnenex.tips.data.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

public enum TipRating implements Serializable{
    UNRATED("not_rated"),
    UPVOTED("upvoted"),
    DOWNVOTED("downvoted");
    public final String ratingString;

    private TipRating(String ratingString) {
        this.ratingString = ratingString;
    }

    @JsonCreator
    public static TipRating fromString(String value){
        // Any string other than "upvoted" or "downvoted", such as "not_rated" or "", becomes
        // UNRATED.
        return value.equals("upvoted") ? UPVOTED : (value.equals("downvoted") ? DOWNVOTED : UNRATED);
    }

    @Override
    @JsonValue
    public String toString(){
        return this.ratingString;
    }
}
