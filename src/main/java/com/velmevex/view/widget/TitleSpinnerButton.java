/*
 * Shows a titled button that opens a bottom-sheet list of strings and displays the picked item on
 * the button. init builds the sheet and button from XML attributes and wires the click. setAdapter
 * supplies the items and builds the list adapter that setHasDefault and setItemSelection later
 * reach through the sheet. Position, string and flag form the selection state, written by the list
 * tap handler, setHasDefault and setItemSelection, each of which can call the SelectionListener.
 * Tapping with no items shows a throttled toast instead of the sheet.
 */
package com.velmevex.view.widget;

import trace.ClickTrace;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.velmevex.nissancar.databinding.TitleSpinnerButtonBinding;
import com.velmevex.utility.UiHelper;

import java.util.ArrayList;

public class TitleSpinnerButton extends FrameLayout {

	public interface EmptyListener {
	}

	public interface SelectionListener {
		void onSelected(int position);
	}

	public interface SpinnerListener {
	}

	private String selectedString = null;

	private String title = null;

	/**
	 * -1 means nothing is picked.
	 */
	private int selectedPosition = -1;

	private boolean canUse = true;

	public SelectionListener selectionListener = null;

	private BaseAdapter adapter = null;

	private boolean hasSelection = false;

	/**
	 * Time of the last empty-list toast, used to throttle repeats.
	 */
	private long lastToastTime = 0;

	private String label = "";

	private String hint = "";

	private String emptyMessage = "資料尚未準備好，請稍後再試";

	/**
	 * Raw list holding Strings, cast at every read.
	 */
	private ArrayList items = new ArrayList();

	private Context context;

	private TitleSpinnerButtonBinding binding;
	private DialogPickerBinding dialogBinding;
	private BottomSheetDialog bottomSheet;

	public TitleSpinnerButton(Context context, AttributeSet att) {
		super(context, att);
		init(context, att);

	}

	private void populateList() {
		// An empty list leaves any earlier list adapter in place.
		if (items.size() > 0) {
			((RecyclerView) bottomSheet.findViewById(R.id.recycler_view)).setLayoutManager(
					new LinearLayoutManager(context));
			((RecyclerView) bottomSheet.findViewById(R.id.recycler_view)).setAdapter(
					new ListDataAdapter(context, items, new ListDataAdapter.OnItemSelectedListener() {
						@Override
						public void onItemSelected(int position) {
							((RecyclerView) bottomSheet.findViewById(R.id.recycler_view)).getAdapter()
									.notifyDataSetChanged();
							// Items containing this fixed marker cannot be picked: a toast is
							// shown and the stored selection is left unchanged.
							if (!((String) items.get(position)).contains("額滿")) {
								if (selectionListener != null) {
									// The listener runs before the fields below are updated, so
									// inside onSelected getSelectedPosition still returns the
									// previous pick.
									selectionListener.onSelected(position);
								}
								selectedPosition = position;
								selectedString = (String) items.get(position);
								binding.text1.setText(selectedString);
								hasSelection = true;

							} else {
								UiHelper.makeToast(context, "該時段已額滿", Toast.LENGTH_SHORT).show();
							}
							// The sheet closes after either branch.
							bottomSheet.dismiss();
						}
					}));
		}
	}

	public void setSelectionListener(SelectionListener selectionListener) {
		this.selectionListener = selectionListener;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public String getSelectedString() {
		return selectedString;
	}

	@Override
	public boolean isSelected() {
		return hasSelection;
	}

	public void init(final Context context, AttributeSet attrs) {

		this.context = context;

		bottomSheet = new BottomSheetDialog(context);

		dialogBinding = DialogPickerBinding.inflate(LayoutInflater.from(context));
		bottomSheet.setContentView(dialogBinding.getRoot());

		// Inflated without a parent and attached by the addView call at the end of init.
		binding = TitleSpinnerButtonBinding.inflate(LayoutInflater.from(context));

		if (attrs != null) {
			TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleSpinnerButton);

			title = array.getString(1);
			String text2 = array.getString(2);
			// The label stays empty unless a non-empty text is given.
			if (text2 != null && !text2.isEmpty()) {
				label = text2;
			}
			binding.text2.setText(label);
			hint = array.getString(6);
			dialogBinding.emptyText.setText(hint);

			String gravity = array.getString(5);
			// Only the exact value "center" centres the text. Any other or missing value aligns it
			// to the start.
			if ("center".equals(gravity)) {
				binding.text1.setGravity(Gravity.CENTER);
			} else {
				binding.text1.setGravity(Gravity.START);
			}

			String emptyText = array.getString(0);
			if (emptyText != null && !emptyText.isEmpty()) {
				emptyMessage = emptyText;
			}

			// Paddings arrive as strings and are parsed as whole dp values, so non-integer text
			// makes Integer.parseInt throw.
			String padding_vertical = array.getString(4);
			String padding_horizontal = array.getString(3);

			// With both paddings given, the divider is inset one dp past the horizontal padding
			// and is 1 dp tall, e.g. horizontal 12 gives a 13 dp left margin.
			if (padding_vertical != null && padding_horizontal != null) {
				binding.rightPanel.setPadding(UiHelper.dpToPx(this.context,
						Integer.parseInt(padding_horizontal)),
						UiHelper.dpToPx(this.context, Integer.parseInt(padding_vertical)),
						UiHelper.dpToPx(this.context, Integer.parseInt(padding_horizontal)),
						UiHelper.dpToPx(this.context, Integer.parseInt(padding_vertical)));

				Resources r = context.getResources();
				int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						Integer.parseInt(padding_horizontal) + 1, r.getDisplayMetrics());

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						UiHelper.dpToPx(this.context, 1f));
				params.setMargins(px, 0, 0, 0);

				binding.divider.setLayoutParams(params);

			} else {
				// Each padding that is not given defaults to 18 dp.
				if (padding_vertical == null && padding_horizontal != null) {
					binding.rightPanel.setPadding(UiHelper.dpToPx(this.context,
							Integer.parseInt(padding_horizontal)), UiHelper.dpToPx(
									this.context, 18f), UiHelper.dpToPx(this.context,
											Integer.parseInt(padding_horizontal)),
							UiHelper.dpToPx(this.context, 18f));
				} else {
					if (padding_vertical != null && padding_horizontal == null) {
						binding.rightPanel.setPadding(
								UiHelper.dpToPx(this.context, 18f),
								UiHelper.dpToPx(this.context, Integer.parseInt(padding_vertical)),
								UiHelper.dpToPx(this.context, 18f),
								UiHelper.dpToPx(this.context, Integer.parseInt(padding_vertical)));
					} else {
						binding.rightPanel.setPadding(
								UiHelper.dpToPx(this.context, 18f),
								UiHelper.dpToPx(this.context, 18f),
								UiHelper.dpToPx(this.context, 18f),
								UiHelper.dpToPx(this.context, 18f));
					}
				}
			}

			array.recycle();
		}

		// Without a title attribute, the layout's default text becomes the title, which
		// setHasDefault restores later.
		if (title == null) {
			title = binding.text1.getText().toString();
		} else {
			binding.text1.setText(title);
		}
		bottomSheet.setTitle(title);

		binding.getRoot()
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						ClickTrace.onClickEnter(arg0);
						// The try/finally makes onClickExit run even when the handler throws.
						try {

							if ((items == null) || (items.size() <= 0)) {
								// Shows at most one toast per 2000 ms. Taps at 10000, 11500 and
								// 12100 ms toast at 10000 and 12100 only.
								if (System.currentTimeMillis()
										- lastToastTime > 2000) {
									lastToastTime = System.currentTimeMillis();

									UiHelper.makeToast(context, emptyMessage,
											Toast.LENGTH_SHORT)
											.show();
								}
							} else {
								bottomSheet.show();
							}
						} finally {
							ClickTrace.onClickExit();
						}
					}
				});

		addView(binding.getRoot());
	}

	public void setAdapter(ArrayList<String> adapter) {
		// A null list is ignored. A non-null list is kept by reference, and the stored selection
		// is not reset.
		if (adapter != null) {
			items = adapter;
			populateList();
		}
	}

	public void setCanUse(boolean flag) {
		canUse = flag;
	}

	public void setHasDefault(int position) {
		// With no items, the title is restored and the flag cleared, but the stored position and
		// string remain.
		if ((items == null) || (items.size() <= 0)) {
			binding.text1.setText(title);
			hasSelection = false;
		} else {
			selectedPosition = position;
			// Any position above -1 is used unchecked, so one past the list's end makes items.get
			// throw.
			if (position > -1) {
				selectedString = (String) items.get(position);
				binding.text1.setText(selectedString);
				hasSelection = true;

				binding.text1
						.setTextColor(getResources().getColor(R.color.text_dark, null));
				((ListDataAdapter) ((RecyclerView) bottomSheet.findViewById(R.id.recycler_view)).getAdapter())
						.setSelectedIndex(selectedPosition);
			} else {
				binding.text1.setText(title);
				binding.text1
						.setTextColor(getResources().getColor(
								R.color.hint_gray, null));
				selectedString = null;
				hasSelection = false;
			}
		}

		// Called in every branch, even for an empty list or -1, with the raw position.
		if (this.selectionListener != null) {
			this.selectionListener.onSelected(position);
		}
	}

	public void setItemSelection(String value) {
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				// The first exact match wins. A null or missing value changes nothing and calls no
				// listener. Unlike a list tap, the fields are updated before the listener runs,
				// and unlike setHasDefault, the text colour is left as is.
				if (((String) items.get(i)).equals(value)) {

					binding.text1.setText(value);
					hasSelection = true;

					selectedPosition = i;
					selectedString = (String) items.get(i);
					((ListDataAdapter) ((RecyclerView) bottomSheet.findViewById(R.id.recycler_view)).getAdapter())
							.setSelectedIndex(selectedPosition);

					if (selectionListener != null) {
						selectionListener.onSelected(i);
					}
					return;
				}
			}
		}
	}

	public void setOnEmptyListener(TitleSpinnerButton.EmptyListener listener) {
	}

	public void setOnSpinnerListener(TitleSpinnerButton.SpinnerListener listener) {
	}
}
