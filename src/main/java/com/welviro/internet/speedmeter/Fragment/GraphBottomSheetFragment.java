package com.welviro.internet.speedmeter.Fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.c.a.a.d.i;
import c.c.a.a.d.j;
import c.c.a.a.d.k;
import c.c.a.a.g.b.e_2;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welviro.internet.speedmeter.R;
import com.welviro.internet.speedmeter.SpeedHistory;

import java.util.ArrayList;

/** The last five minutes of download and upload speed, in KB/s, in a sheet. */
public class GraphBottomSheetFragment extends BottomSheetDialogFragment {

	public static GraphBottomSheetFragment newInstance() {
		return new GraphBottomSheetFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LineChart chart = (LineChart) inflater.inflate(R.layout.fragment_graph_sheet, container, false);
		ArrayList<i> downloadEntries = new ArrayList<>();
		ArrayList<i> uploadEntries = new ArrayList<>();
		for (int n = 0; n < SpeedHistory.downloadSpeeds.size(); n++) {
			downloadEntries.add(new i(n, SpeedHistory.downloadSpeeds.get(n) / 1024f));
			uploadEntries.add(new i(n, SpeedHistory.uploadSpeeds.get(n) / 1024f));
		}
		k download = new k(downloadEntries, "Download");
		download.e(Color.rgb(0, 128, 0));
		k upload = new k(uploadEntries, "Upload");
		upload.e(Color.RED);
		ArrayList<e_2> sets = new ArrayList<>();
		sets.add(upload);
		sets.add(download);
		chart.setData(new j(sets));
		return chart;
	}
}
