/*
 * Lets the user edit a material name and returns it to the calling screen. The current name
 * arrives as the name intent extra, and beforeSetContentView reads it before initView puts it into
 * the field. As the user types, a TextWatcher strips the characters matched by REG and shows the
 * length. On save, the trimmed text goes back under material_name with result code 1001.
 */
package com.brasavia.presentation.modules.main.views.views;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;

import com.brasavia.elpmobile.utils.TxtUtils;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.databinding.ActivityMaterialRenameBinding;
import com.brasavia.presentation.modules.main.vms.MRenameVm;

public class MaterialRenameActivity extends BaseActivity<MRenameVm, ActivityMaterialRenameBinding> {
    /**
     * Read from the intent in beforeSetContentView and written into the field at the end of
     * initView.
     */
    private String materialName;
    // Matches every character not allowed in a material name
    public static final String REG = "[^a-zA-Z0-9\u4E00-\u9FA5_《》（）()【】=+：、—:\\-]";
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: typing ab#c gives content abc, and currentNum is 3.
            String content = s.toString().replaceAll(REG, "");
            String currentNum = String.valueOf(content.length());
            // The field is rewritten only when something was stripped. setText fires this watcher
            // again, and on that second pass the text already matches, so it stops there. The
            // cursor is then moved to the end of the filtered text.
            if (!s.toString().equals(content)) {
                viewDatabinding.etMaterialName.setText(content);
                viewDatabinding.etMaterialName.setSelection(content.length());
            }
            // The label reads the count, a backslash and 30, for example 3\30, and only the count
            // digits are colored #666666.
            TxtUtils.setColorSpannable2View(viewDatabinding.tvMaterialNameLen, currentNum + "\\30", 0, currentNum.length(), "#666666");
        }
    };

    @Override
    protected void initVms() {
        viewModel = new MRenameVm(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_material_rename;
    }

    @Override
    protected void setViewModel2Binding() {
        viewDatabinding.setRenameVm(viewModel);
    }

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        // The "name" extra is required. A null name leaves the field empty in initView.
        materialName = getIntent().getStringExtra("name");
    }

    @Override
    protected void initView() {
        super.initView();
        viewDatabinding.etMaterialName.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        // The watcher is added before the initial setText below, so the passed-in name is filtered
        // and counted just like typed text.
        viewDatabinding.etMaterialName.addTextChangedListener(textWatcher);
        viewDatabinding.toolbarTitleSave.setOnClickListener(v -> {
            String renameStr = viewDatabinding.etMaterialName.getText().toString().trim();
            // Because of the trim, a name made only of spaces counts as empty and gets the alert
            // instead of being returned.
            if (!TextUtils.isEmpty(renameStr)) {
                Intent i = new Intent();
                i.putExtra("material_name", renameStr);
                setResult(1001, i);
                finish();
            } else {
                showDefaultAlert("", "输入的名称不能为空");
            }
        });
        viewDatabinding.etMaterialName.setText(materialName);
        // Puts the cursor after the loaded name, so typing continues at the end.
        viewDatabinding.etMaterialName.setSelection(viewDatabinding.etMaterialName.getText().length());
    }
}
