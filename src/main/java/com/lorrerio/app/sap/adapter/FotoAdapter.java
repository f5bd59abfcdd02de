/*
 * Shows photo entries as (name, file path) pairs, with one placeholder row when the list is null
 * or empty. Each row shows the name and loads the image from the local path with Picasso when the
 * file can be read. FotoHolder receives the FotoListener for the row's delete action.
 */
package com.lorrerio.app.sap.adapter;

import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.holder.FotoHolder;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class FotoAdapter extends RecyclerView.Adapter<FotoHolder> {

    public interface FotoListener{
        void onDeleteFoto(int position);
    }

    /**
     * The caller's list is kept by reference, not copied. Changes made outside show after
     * notifyDataSetChanged(), and clear() empties the caller's list as well.
     */
    List<Pair<String, String>> data;
    FotoListener listener;

    public FotoAdapter(List<Pair<String, String>> data, FotoListener listener){
        this.data = data;
        this.listener = listener;
    }

    @Override
    public FotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_foto, parent, false);
        return new FotoHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(FotoHolder holder, int position) {
        // Placeholder branch: getItemCount() reports 1 for an empty list, so position 0 arrives
        // here with nothing to read. The views hidden here are shown again below because holders
        // are recycled.
        if (data == null || data.isEmpty()){
            holder.file.setText("Belum ada foto");
            holder.btnDelete.setVisibility(View.GONE);
            holder.foto.setVisibility(View.GONE);
            holder.file.setGravity(Gravity.CENTER_HORIZONTAL);
            return;
        }

        holder.file.setGravity(Gravity.START);
        holder.btnDelete.setVisibility(View.VISIBLE);
        holder.foto.setVisibility(View.VISIBLE);
        Pair<String, String> foto = data.get(position);
        holder.file.setText(foto.first);
        // The previous row's photo is cleared, so a null path shows only the name.
        holder.foto.setImageDrawable(null);
        if (foto.second == null) {
            return;
        }

        File file = new File(foto.second);
        // A missing or unreadable file leaves the image empty, so Picasso is only handed paths
        // that exist and can be read.
        if (file.exists() && file.canRead()) {
            Picasso picasso = Picasso.get();
            picasso.load(file).into(holder.foto);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 1 rather than 0 so that the placeholder row is drawn.
        if (data == null || data.isEmpty()){
            return 1;
        }
        return data.size();
    }

    /**
     * After this, getItemCount() returns 1 and the placeholder row takes the list's place.
     */
    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }
}
