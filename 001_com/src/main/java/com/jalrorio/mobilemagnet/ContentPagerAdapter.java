/*
 * A pager adapter with two page types: position 0 builds a backup landing fragment, which it also
 * keeps in a field, and position 1 builds a restore landing fragment. The page count is whatever
 * the constructor receives.
 */
package com.jalrorio.mobilemagnet;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class ContentPagerAdapter extends FragmentStatePagerAdapter {
	int pageCount;
	BackupLandingFragment backupTypesFragment;
	
	public ContentPagerAdapter(FragmentManager fm, int pageCount) {
		super(fm);
		this.pageCount = pageCount;
	}
 
	@Override
	public Fragment getItem(int position) {
 
		switch (position) {
		case 0:
			backupTypesFragment = new BackupLandingFragment();
			return backupTypesFragment;
		case 1:
			return new RestoreLandingFragment();
		}
		// Any position other than 0 or 1 yields null, so pageCount must not exceed 2.
		return null;
	}
 
	@Override
	public int getCount() {
 
		return pageCount;
	}
 
}
