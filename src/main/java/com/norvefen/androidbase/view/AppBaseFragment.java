package com.norvefen.androidbase.view;

import androidx.fragment.app.Fragment;

/**
 * Common base of the library's fragments.
 */
public class AppBaseFragment extends Fragment {
}
