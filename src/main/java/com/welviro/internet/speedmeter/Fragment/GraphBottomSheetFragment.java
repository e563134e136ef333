/*
 * Builds the chart once in onCreateView from SpeedHistory as it is at that moment, so the sheet
 * does not move while it is open. Each position n becomes the x value, and bytes per second
 * divided by 1024 become y, so 2048 is drawn as 2.
 */
package com.welviro.internet.speedmeter.Fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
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
		ArrayList<Entry> downloadEntries = new ArrayList<>();
		ArrayList<Entry> uploadEntries = new ArrayList<>();
		// The loop runs on the download list's size and reads the upload list at the same indexes,
		// so the upload list must be at least as long, which DataService's paired trimming keeps.
		for (int n = 0; n < SpeedHistory.downloadSpeeds.size(); n++) {
			downloadEntries.add(new Entry(n, SpeedHistory.downloadSpeeds.get(n) / 1024f));
			uploadEntries.add(new Entry(n, SpeedHistory.uploadSpeeds.get(n) / 1024f));
		}
		LineDataSet download = new LineDataSet(downloadEntries, "Download");
		download.e(Color.rgb(0, 128, 0));
		LineDataSet upload = new LineDataSet(uploadEntries, "Upload");
		upload.e(Color.RED);
		ArrayList<ILineDataSet> sets = new ArrayList<>();
		// Upload is added first and download second; MainActivityTest reads the sets by these
		// positions.
		sets.add(upload);
		sets.add(download);
		chart.setData(new LineData(sets));
		return chart;
	}
}
