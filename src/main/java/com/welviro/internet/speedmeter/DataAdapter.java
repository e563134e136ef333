/*
 * Shows a list of DataItem rows in a RecyclerView, each row showing date, Wi-Fi, mobile and total
 * text. onCreateViewHolder inflates the row layout and the holder looks up its four text views
 * once; onBindViewHolder then copies the item at the given position into them.
 */
package com.welviro.internet.speedmeter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class DataAdapter extends RecyclerView.Adapter<DataAdapter.DataViewHolder> {

    /**
     * The caller's list itself, not a copy; its size decides the row count.
     */
    List<DataItem> items;

    public DataAdapter(List<DataItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(DataViewHolder dataViewHolder, int position) {
        DataItem item = items.get(position);
        dataViewHolder.dateText.setText(item.date);
        dataViewHolder.wifiText.setText(item.wifi);
        dataViewHolder.mobileText.setText(item.mobile);
        dataViewHolder.totalText.setText(item.total);

    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing false leaves attaching the row to the RecyclerView, while the parent still
        // supplies layout parameters.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.data_layout, viewGroup, false);

        return new DataViewHolder(view);
    }


    public class DataViewHolder extends RecyclerView.ViewHolder {

        protected TextView dateText, wifiText, mobileText, totalText;

        public DataViewHolder(View v) {
            super(v);

            // Looked up once per holder, so binding a recycled row only sets text.
            dateText = v.findViewById(R.id.id_date);
            wifiText = v.findViewById(R.id.id_wifi);
            mobileText = v.findViewById(R.id.mobile);
            totalText = v.findViewById(R.id.total);
        }
    }
}
