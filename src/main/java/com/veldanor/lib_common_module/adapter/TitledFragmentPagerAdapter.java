/*
 * Fragment pager adapter that keeps its pages and their tab titles in two parallel lists, which
 * addFragment fills in order and which are read by position.
 */
package com.veldanor.lib_common_module.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TitledFragmentPagerAdapter extends FragmentPagerAdapter {

	/**
	 * Titles and fragments share indexes; addFragment is the only writer, so both lists keep the
	 * same length.
	 */
	private List<String> titles = new ArrayList<>();
	private List<Fragment> fragments = new ArrayList<>();

	public TitledFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public Fragment getFragment(int position) {
		return fragments.get(position);
	}

	/**
	 * Once the adapter is attached to a ViewPager, call notifyDataSetChanged after adding, because
	 * the pager checks getCount against its last known value.
	 */
	public void addFragment(String title, Fragment fragment) {
		titles.add(title);
		fragments.add(fragment);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	@Override
	public @NonNull
	Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only when the FragmentManager has no fragment tagged for
		// that position; otherwise it reattaches the existing one.
		return getFragment(position);
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
		return super.isViewFromObject(view, object);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override

	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}
}
