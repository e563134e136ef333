/*
 * Starts its RecyclerView with an empty DataAdapter and, from onResume to onPause, swaps in
 * MainActivity's history on the main thread once a second.
 */
package com.welviro.internet.speedmeter;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The daily usage list: Today and the 29 days before, as MainActivity's monitor keeps them in
 * its history; shown again every second while visible.
 */
public class HomeFragment extends Fragment {
	private final Handler handler = new Handler();
	private DataAdapter adapter;
	private final Runnable refresh = new Runnable() {
		@Override
		public void run() {
			MainActivity activity = (MainActivity) getActivity();
			if (activity != null && activity.history != null) {
				// The adapter takes the activity's list itself, not a copy, so it shows whatever
				// that list holds at each redraw; the step is skipped while detached or before
				// history exists.
				adapter.items = activity.history;
				adapter.notifyDataSetChanged();
			}
			// Reposted even when skipped, so the list fills as soon as history appears.
			handler.postDelayed(this, 1000);
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_home, container, false);
		adapter = new DataAdapter(new ArrayList<>());
		list.setAdapter(adapter);
		return list;
	}

	@Override
	public void onResume() {
		super.onResume();
		handler.post(refresh);
	}

	@Override
	public void onPause() {
		super.onPause();
		handler.removeCallbacks(refresh);
	}
}
