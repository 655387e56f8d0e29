/*
 * Keeps one fragment per string id in a single container and swaps them with detach and attach, so
 * a hidden fragment keeps its instance. Fragments are held through soft references; when one has
 * been cleared, it is created again from the intent's component class. The current and previous
 * ids are tracked across switches. restoreState refills the cache and the current fragment from
 * bundle keys, and it must run before the first show after recreation, or fragments the manager
 * restored are not reused and new ones are added.
 */
package com.mirito.ehome.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.hualong.framework.log.Logger;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Caches fragments by id and switches between them inside a container.
 */
public class FragmentHelper {
	
	private static final String TAG = "FragmentHelper";
	
	private Context context;
	private FragmentManager fragmentManager;
	private int containerId;
	
	private Map fragmentCache;
	private String lastFragmentId;
	private String currentFragmentId;
	private Fragment currentFragment;
	
	public FragmentHelper(Context context, FragmentManager fragmentManager, int containerId) {
		fragmentCache = new HashMap();
		lastFragmentId = null;
		currentFragmentId = null;
		currentFragment = null;
		
		this.context = context;
		this.fragmentManager = fragmentManager;
		this.containerId = containerId;
	}
	
	public Fragment getFragment(String fragmentId) {
		// Null means the id was never shown, or its soft reference was cleared under memory
		// pressure.
		SoftReference sr = (SoftReference) fragmentCache.get(fragmentId);
		return sr != null ? (Fragment) sr.get() : null;
	}
	
	public void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			Logger.debug(TAG, "FragmentHelper: restoring from bundle");
			
			// Each listed id is looked up in the bundle as a fragment reference. Ids whose
			// fragment is not found are skipped rather than cached as empty.
			ArrayList<String> fidl = savedInstanceState.getStringArrayList("com.mirito.ehome.fragment_ids");
			if (fidl != null) {
				for (String fid : fidl) {
					Fragment f = fragmentManager.getFragment(savedInstanceState, fid);
					if (f != null) fragmentCache.put(fid, new SoftReference(f));
				}
			}
			
			String lfid = savedInstanceState.getString("com.mirito.ehome.last_fragment_id");
			if (lfid != null) {
				lastFragmentId = lfid;
			}

			String fid = savedInstanceState.getString("com.mirito.ehome.current_fragment_id");
			if (fid != null) {
				currentFragmentId = fid;
			}

			Fragment f = fragmentManager.getFragment(savedInstanceState, "com.mirito.ehome.current_fragment");
			if (f != null) {
				currentFragment = f;
			}
		}
	}
	
	public void showFragment(String fid, Intent intent) {
		// -1 means no transition is set on the transaction.
		showFragmentWithTransit(fid, intent, -1);
	}
	
	public void showFragmentWithTransit(String fid, Intent intent, int transit) {
		try {
			Fragment fragment = getFragment(fid);
			// Showing the fragment that is already current opens no transaction.
			if (currentFragment == null || currentFragment != fragment) {
				FragmentTransaction ft = fragmentManager.beginTransaction();
				if (currentFragment != null) {
					ft.detach(currentFragment);
				}
				if (fragment == null) {
					if (intent != null) {
						String name = intent.getComponent().getClassName();
						Bundle args = intent.getExtras();
						// The intent's component class name picks the fragment class, and its
						// extras become the arguments. A new instance is made only when none is
						// cached for this id.
						fragment = Fragment.instantiate(context, name);
						if (args != null) {
							fragment.setArguments(args);
						}
						fragmentCache.put(fid, new SoftReference(fragment));
						// The id doubles as the fragment's tag in the manager.
						ft.add(containerId, fragment, fid);
					}
				} else {
					ft.attach(fragment);
				}
				
				// State changes and the commit happen only when a fragment was found or made. With
				// no cached fragment and a null intent, nothing is committed.
				if (fragment != null) {
					if (transit != -1) {
						ft.setTransition(transit);
					}
					lastFragmentId = currentFragmentId;
					currentFragment = fragment;
					currentFragmentId = fid;
					ft.commit();
				}
			}
		} catch (Exception e) {
			Logger.error(TAG, e.getMessage(), e);
		}
	}
}
