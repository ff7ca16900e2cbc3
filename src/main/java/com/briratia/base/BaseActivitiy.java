package com.briratia.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import uk.co.briratia.R;

/**
 * Shows one screen at a time in the flMainContainer view of activity_main.
 */
public class BaseActivitiy extends FragmentActivity {

	/**
	 * Replaces the shown screen with the fragment, under the given tag. With addToBackStack the
	 * back key returns to the screen before.
	 */
	public void addFragment(Fragment fragment, boolean addToBackStack, String tag) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (addToBackStack)
			transaction.addToBackStack(tag);
		transaction.replace(R.id.flMainContainer, fragment, tag);
		transaction.commit();
	}

	/**
	 * Clears the back stack, then shows the fragment as addFragment does.
	 */
	public void removeAllFragment(Fragment fragment, boolean addToBackStack, String tag) {
		getSupportFragmentManager().popBackStackImmediate(null,
				FragmentManager.POP_BACK_STACK_INCLUSIVE);
		addFragment(fragment, addToBackStack, tag);
	}
}
