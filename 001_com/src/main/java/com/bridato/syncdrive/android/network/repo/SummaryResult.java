/*
 * Plain holder for one summary entry: kind, summary text, id, label, count, a content token and
 * two permission strings, all public and starting null or 0.
 */
package com.bridato.syncdrive.android.network.repo;

import java.util.ArrayList;

public class SummaryResult {
	public String kind;
	public String summary;
	public String id;
	public String label;
	public int count;
	public String contentToken;
	/**
	 * The permission fields have getters but no setters, so they are filled by assigning the
	 * public fields directly.
	 */
	public String contentPermissions;
	public String contentPermissionsDetail;

	/**
	 * The constructor sets no fields; every value stays at its default until assigned.
	 */
	public SummaryResult() {
		new ArrayList<>();
	}

	public  void setCount(int count) {
		this.count = count;
	}

	public  String getKind() {
		return kind;
	}

	public  String getSummary() {
		return summary;
	}

	public  String getId() {
		return id;
	}

	public  String getLabel() {
		return label;
	}

    public  void setKind(String kind) {
        this.kind = kind;
    }

    public  void setSummary(String summary) {
        this.summary = summary;
    }

    public  void setId(String id) {
        this.id = id;
    }

    public  void setLabel(String label) {
        this.label = label;
    }

    public  int getCount() {
        return count;
    }

    public void setContentToken(String contentToken) {
        this.contentToken = contentToken;
    }

    public String getContentToken() {
        return contentToken;
    }

    public String getContentPermissions() {
        return contentPermissions;
    }

    public String getContentPermissionsDetail() {
        return contentPermissionsDetail;
    }

}
