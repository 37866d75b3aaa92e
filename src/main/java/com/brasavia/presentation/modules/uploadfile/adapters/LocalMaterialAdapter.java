/*
 * Supplies the list adapter for LocalFileBean rows. Each new row inflates
 * item_local_material_layout through data binding and wraps the binding in a LocalMaterialHolder,
 * which sets the thumbnail from the file extension and shows the name.
 */
package com.brasavia.presentation.modules.uploadfile.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import com.brasavia.data.db.models.LocalFileBean;
import com.brasavia.presentation.R;
import com.brasavia.presentation.databinding.ItemLocalMaterialLayoutBinding;
import com.brasavia.presentation.modules.uploadfile.holders.LocalMaterialHolder;
import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class LocalMaterialAdapter extends RecyclerArrayAdapter<LocalFileBean> {
    public LocalMaterialAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // layoutInflater is inherited from RecyclerArrayAdapter; passing false leaves attaching
        // the row to the RecyclerView itself.
        ItemLocalMaterialLayoutBinding binding =
              DataBindingUtil.inflate(layoutInflater, R.layout.item_local_material_layout, viewGroup, false);
        return new LocalMaterialHolder(binding);
    }
}
