/*
 * Builds a spinner-like button: a label that opens a bottom-sheet list of strings and then shows
 * the chosen entry. init inflates the button and the sheet, applies XML attributes for the default
 * text, sheet text, gravity, empty message and padding, and wires the click. setItems stores the
 * list and builds the sheet's adapter. Picking an entry, setHasDefault and setItemSelection all
 * update the label, its colour, hasSelection and the item listener, while reset and clearItems
 * return the label to the default hint. With no items, a click goes to the empty listener, or else
 * to a toast shown at most once every two seconds.
 */
package com.velmevex.view.widget;

import trace.ClickTrace;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;



import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.velmevex.adapter.ListDataAdapter;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.DialogPickerBinding;
import com.velmevex.nissancar.databinding.FakeSpinnerbuttonBinding;
import com.velmevex.utility.UiHelper;

import java.util.ArrayList;

public class FakeSpinnerButton extends FrameLayout {
    private FakeSpinnerbuttonBinding binding;
    private Context context;
    /**
     * selectedText and selectedPosition describe the last pick; a selectedPosition of -1 means
     * nothing is picked.
     */
    private String selectedText = null;
    private String defaultText = null;
    private int selectedPosition = -1;
    private BottomSheetDialog pickerDialog;
    private String errorMessage = "資料尚未準備好，請稍後再試";
    private boolean canUse=true;
    public OnItemSelectedListener itemListener = null;
    public OnResetListener spinnerListener = null;
    private DialogPickerBinding dialogBinding;
    private boolean hasSelection = false;
    /**
     * Time of the last empty-list toast, used to hold back further toasts for 2 seconds.
     */
    private long lastToastTime = 0;
    private String dialogTitle = null;
    /**
     * Copies errorMessage's value at construction; setErrorMsg later updates both errorMessage
     * and the toast text.
     */
    private String emptyMessage = errorMessage;
    private ArrayList<String> items = new ArrayList<>();
    private OnEmptyListener emptyListener = null;

    public FakeSpinnerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }
    private void setupList(){
        // With an empty list no adapter is set, and the recycler keeps its previous one; otherwise
        // each call builds a new adapter over the current items.
        if(items.size()>0){
            ((RecyclerView)pickerDialog.findViewById(R.id.recycler_view)).setLayoutManager(new LinearLayoutManager(context));
            ((RecyclerView)pickerDialog.findViewById(R.id.recycler_view)).setAdapter(new ListDataAdapter(context, items, new ListDataAdapter.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int position) {
                    ((RecyclerView)pickerDialog.findViewById(R.id.recycler_view)).getAdapter().notifyDataSetChanged();
                    // An entry containing this marker text is refused with a toast and leaves the
                    // selection unchanged; either way the label turns dark and the sheet closes.
                    if(!items.get(position).contains("額滿")){

                        selectedPosition = position;
                        selectedText = items.get(position);
                        binding.labelText.setText(selectedText);
                        hasSelection = true;
                        // The listener receives the position within items.
                        if(itemListener!=null)itemListener.onItemSelected(position);
                    }else {
                        UiHelper.makeToast(context, "該時段已額滿", Toast.LENGTH_SHORT).show();
                    }
                    binding.labelText.setTextColor(getResources().getColor(R.color.text_dark, null));
                    pickerDialog.dismiss();
                }
            }));

        }
    }
    public void setItemListener(OnItemSelectedListener l){
       this.itemListener = l;
    }
    public int getSelectedPosition(){
        return this.selectedPosition;
    }

    public String getSelectedString(){
        return this.selectedText;
    }
    /**
     * Overrides View.isSelected to report whether an entry has been picked, rather than the view's
     * selected state.
     */
    @Override
    public boolean isSelected() {
        return hasSelection;
    }

    public void clearItems(){
        // Clears the stored list in place; because setItems keeps the caller's own list, the
        // caller's list is emptied too.
        this.items.clear();
        reset();
    }

    public void init(Context context, AttributeSet attrs){
        this.context = context;
        pickerDialog = new BottomSheetDialog(this.context);
        // The sheet and the button are inflated once here; setupList and reset look up the
        // recycler through the dialog each time.
        dialogBinding = DialogPickerBinding.inflate(LayoutInflater.from(this.context));
        pickerDialog.setContentView(dialogBinding.getRoot());

        binding = FakeSpinnerbuttonBinding.inflate(LayoutInflater.from(context));


        if(attrs!=null){
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FakeSpinnerButton);
            // Styleable indices used: 0 is the empty message, 1 the default text, 3 the horizontal
            // padding, 4 the vertical padding, 5 the gravity hint and 6 the sheet text.
            defaultText = ta.getString(1);
            dialogTitle = ta.getString(6);
            // The sheet's emptyText view shows attribute 6, while the dialog's own title is set to
            // the default text further down.
            dialogBinding.emptyText.setText(dialogTitle);

            String gravityHint = ta.getString(5);
            // Only the exact string "center" centres the label; any other value, or none, aligns
            // it to the start.
            if ("center".equals(gravityHint)) {
                binding.labelText.setGravity(Gravity.CENTER);
            } else {
                binding.labelText.setGravity(Gravity.START);
            }
            String emptyMsg = ta.getString(0);
            // A missing or empty message keeps the built-in one.
            if (emptyMsg != null && !emptyMsg.isEmpty()) {
                emptyMessage = emptyMsg;
            }


            String paddingTop = ta.getString(4);
            String paddingLeft = ta.getString(3);
            // Padding attributes are whole dp numbers, and a non-integer throws
            // NumberFormatException. A side left unset falls back to 18 dp, so a horizontal value
            // of 10 alone gives 10 dp left and right and 18 dp top and bottom. The divider's left
            // margin is adjusted only when both values are set.
            if(paddingTop !=null && paddingLeft !=null){
                binding.container.setPadding(
                        UiHelper.dpToPx(context,Integer.parseInt(paddingLeft)),
                        UiHelper.dpToPx(context,Integer.parseInt(paddingTop)),
                        UiHelper.dpToPx(context,Integer.parseInt(paddingLeft)),
                        UiHelper.dpToPx(context,Integer.parseInt(paddingTop)));

                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                // The horizontal padding plus one dp, so 10 becomes 11 dp, converted to pixels.
                int size = (int)TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        Integer.parseInt(paddingLeft) + 1,  // divider left margin: horizontal padding plus 1 dp
                        metrics
                );

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UiHelper.dpToPx(context,1));
                params.setMargins(size, 0,0, 0);
                binding.divider.setLayoutParams(params);
            }else if(paddingTop ==null && paddingLeft !=null){
                binding.container.setPadding(
                        UiHelper.dpToPx(context,Integer.parseInt(paddingLeft)),
                        UiHelper.dpToPx(context,18),
                        UiHelper.dpToPx(context,Integer.parseInt(paddingLeft)),
                        UiHelper.dpToPx(context,18));
            }else if(paddingTop !=null && paddingLeft ==null){
                binding.container.setPadding(
                        UiHelper.dpToPx(context,18),
                        UiHelper.dpToPx(context,Integer.parseInt(paddingTop)),
                        UiHelper.dpToPx(context,18),
                        UiHelper.dpToPx(context,Integer.parseInt(paddingTop)));
            }else{
                binding.container.setPadding(
                        UiHelper.dpToPx(context,18),
                        UiHelper.dpToPx(context,18),
                        UiHelper.dpToPx(context,18),
                        UiHelper.dpToPx(context,18));

            }

            ta.recycle();
        }

        // With no default text attribute, the inflated label's own text becomes the default that
        // reset restores.
        if(defaultText==null){
            defaultText = binding.labelText.getText().toString();
        }else{
            binding.labelText.setText(defaultText);
        }
        this.pickerDialog.setTitle(defaultText);

        binding.getRoot().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTrace.onClickEnter(view);
                try{
                    // While canUse is false, clicks do nothing.
                    if(canUse){
                        if(items!=null && items.size() > 0) {
                            pickerDialog.show();
                        }else{
                            if(emptyListener!=null) {
                                emptyListener.onEmpty();
                            }
                            else {
                                // A click within 2000 ms of the last toast shows nothing more.
                                if (System.currentTimeMillis() - lastToastTime > 2000) {
                                    lastToastTime = System.currentTimeMillis();
                                    UiHelper.makeToast(context, emptyMessage, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                } finally {
                    ClickTrace.onClickExit();
                }
            }
        });
        // The label starts in the hint colour until a selection turns it dark.
        binding.labelText.setTextColor(getResources().getColor(R.color.hint_gray,null));
        addView(binding.getRoot());
    }

    /**
     * Clears the selection flag and position, restores the default text and hint colour, refreshes
     * the sheet list if it has an adapter, then tells the reset listener.
     */
    public void reset(){
        hasSelection = false;
        binding.labelText.setText(defaultText);
        selectedPosition = -1;
        if(((RecyclerView)pickerDialog.findViewById(R.id.recycler_view)).getAdapter()!=null) {
            ((RecyclerView) pickerDialog.findViewById(R.id.recycler_view)).getAdapter().notifyDataSetChanged();
        }

        if (selectedPosition<0){
            binding.labelText.setTextColor(getResources().getColor(R.color.hint_gray,null));
        }

     if(this.spinnerListener!=null) this.spinnerListener.onReset(this);
    }
    public void setItems(BaseAdapter adapter, ArrayList<String> items){
        // A null list is ignored; otherwise the list itself is kept and the sheet adapter is
        // rebuilt.
        if(items!=null) {
            this.items = items;
            setupList();
        }
    }
    public void setCanUse(boolean canUse){
        this.canUse = canUse;
    }
    public void setErrorMsg(String msg){
        this.errorMessage = msg;
        this.emptyMessage = msg;
    }

    /**
     * index must be -1 or a valid items index; -1 restores the default hint. The item listener is
     * called with index in every case, even with no items, and the cast needs the adapter that
     * setupList built.
     */
    public void setHasDefault(int index){
        if(items!=null&&items.size()>0) {
            this.selectedPosition=index;
            if(index>-1) {
                this.selectedText = items.get(index);
                binding.labelText.setText(selectedText);

                hasSelection = true;
                binding.labelText.setTextColor(getResources().getColor(R.color.text_dark,null));
                ((ListDataAdapter)((RecyclerView)pickerDialog.findViewById(R.id.recycler_view)).getAdapter()).setSelectedIndex(selectedPosition);
            }else{
                binding.labelText.setText(defaultText);
                binding.labelText.setTextColor(getResources().getColor(R.color.hint_gray,null));
                selectedText = null;
                hasSelection = false;
            }
        }else{
            binding.labelText.setText(defaultText);
            hasSelection = false;
        }
        if(this.itemListener!=null)this.itemListener.onItemSelected(index);

    }

    public void setItemSelection(String selectedText){
        if(items!=null){
            for(int i=0;i<items.size();i++){
                // The first exact match wins; with no match nothing changes and the listener is
                // not called.
                if(items.get(i).equals(selectedText)){
                    binding.labelText.setText(selectedText);

                    hasSelection = true;
                    this.selectedPosition=i;
                    this.selectedText = items.get(i);
                    binding.labelText.setTextColor(getResources().getColor(R.color.text_dark,null));
                    ((ListDataAdapter)((RecyclerView)pickerDialog.findViewById(R.id.recycler_view)).getAdapter()).setSelectedIndex(selectedPosition);
                    if(this.itemListener!=null)this.itemListener.onItemSelected(i);
                    break;
                }
            }
        }
    }

    public void setOnEmptyListener(OnEmptyListener l) {
        this.emptyListener = l;
    }

    public void setOnSpinnerListener(OnResetListener l) {
        this.spinnerListener = l;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
    public interface OnResetListener {
        void onReset(View spinner);
    }
    
    // 空狀態監聽器接口
    public interface OnEmptyListener {
        void onEmpty();
    }
}
