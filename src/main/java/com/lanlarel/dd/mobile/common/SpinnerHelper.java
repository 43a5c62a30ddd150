/*
 * Fills Android Spinners from string lists or from paired string-array resources, and translates
 * values between the paired arrays. Paired sources are walked only up to the shorter length, and
 * each index becomes a SelectOption built from the two entries. After setAdapter, the matching
 * option, if there is one, is selected through ArrayAdapter.getPosition. getSelectedValue casts
 * the selected item to SelectOption, so it only suits spinners filled by the paired methods;
 * spinners filled from a plain list hold Strings.
 */
package com.lanlarel.dd.mobile.common;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner封装类
 */
public final class SpinnerHelper {

	/**
	 * Supplies the resources and adapter context for every method; it is held for the helper's
	 * whole lifetime.
	 */
	private Context context;

	public SpinnerHelper(Context context) {
		this.context = context;
	}

	/**
	 * 设置Spinner中的各个项目
	 */
	public final void setSpinnerItems(Spinner spinner, List<String> list,
			String selection) {
		// A null list gives an empty adapter instead of failing.
		String[] actions = new String[0];
		if (list != null) {
			actions = list.toArray(new String[list.size()]);
		}

		// R.layout.sp_style draws the closed spinner, and the platform's dropdown item layout
		// draws the opened list.
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(context,
				R.layout.sp_style, actions);
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(spinnerAdapter);

		// Only non-empty selections are looked up, and the lookup matches by String equality.
		if (selection != null && !"".equals(selection)) {
			spinner.setSelection(spinnerAdapter.getPosition(selection));
		}
	}

	/**
	 * 设置Spinner中的各个项目2
	 */
	public final void setSpinnerItemsAlt(Spinner spinner, List<String> list,
			String selection) {
		String[] actions = new String[0];
		if (list != null) {
			actions = list.toArray(new String[list.size()]);
		}

		// Works like setSpinnerItems but uses sp_style1 for the closed view and sp_style2 for the
		// dropdown.
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(context,
				R.layout.sp_style1, actions);
		spinnerAdapter.setDropDownViewResource(R.layout.sp_style2);
		spinner.setAdapter(spinnerAdapter);

		if (selection != null && !"".equals(selection)) {
			spinner.setSelection(spinnerAdapter.getPosition(selection));
		}
	}

	/**
	 * 从Array Resource中设置Spinner中的各个项目
	 */
	public final void setSpinnerFromArrays(Spinner spinner, int arrayResId1,
			int arrayResId2, String selection) {
		int size;

		SelectOption option = null;
		List<SelectOption> list = new ArrayList<SelectOption>();

		String[] source1 = context.getResources().getStringArray(arrayResId1);
		String[] source2 = context.getResources().getStringArray(arrayResId2);
		// Only indices present in both arrays are used; for example, 5 names and 4 codes give 4
		// options.
		if (source1.length < source2.length) {
			size = source1.length;
		} else {
			size = source2.length;
		}

		ArrayAdapter<SelectOption> spinnerAdapter;
		for (int i = 0; i < size; i++) {
			if (selection == null && "".equals(selection)) {
				list.add(new SelectOption(source2[i], source1[i]));
			} else {
				// The selection is compared with the first array's entry, while each option is
				// built with the second array's entry first; when several entries match, the last
				// one becomes the selection.
				if (source1[i].equals(selection)) {
					option = new SelectOption(source2[i], source1[i]);
					list.add(option);
				} else {
					list.add(new SelectOption(source2[i], source1[i]));
				}
			}
		}
		spinnerAdapter = new ArrayAdapter<SelectOption>(context,
				android.R.layout.simple_spinner_item, list);
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(spinnerAdapter);
		// Without a match, setSelection is not called and the spinner keeps its default position.
		if (option != null)
			spinner.setSelection(spinnerAdapter.getPosition(option));

	}

	/**
	 * 从二个List中设置Spinner中的各个项目
	 */
	public final void setSpinnerFromLists(Spinner spinner, List<String> l1,
			List<String> l2, String selection) {
		int size;

		SelectOption option = null;
		List<SelectOption> list = new ArrayList<SelectOption>();

		// Both lists must be non-null; their sizes are read directly.
		if (l1.size() < l2.size()) {
			size = l1.size();
		} else {
			size = l2.size();
		}

		ArrayAdapter<SelectOption> spinnerAdapter;
		for (int i = 0; i < size; i++) {
			if (selection == null && "".equals(selection)) {
				list.add(new SelectOption(l1.get(i), l2.get(i)));
			} else {
				// Here the selection is matched against l2, while options are built as (l1, l2).
				if (l2.get(i).equals(selection)) {
					option = new SelectOption(l1.get(i), l2.get(i));
					list.add(option);
				} else {
					list.add(new SelectOption(l1.get(i), l2.get(i)));
				}
			}
		}
		spinnerAdapter = new ArrayAdapter<SelectOption>(context,
				android.R.layout.simple_spinner_item, list);
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(spinnerAdapter);
		// The option held here is the very object added to the list, so getPosition finds its
		// index.
		if (option != null)
			spinner.setSelection(spinnerAdapter.getPosition(option));
	}

	
	/**
	 * Finds key in the second array and returns the first array's entry at the same index. It
	 * returns "" when key is null, empty or absent, and with duplicates the last match wins. For
	 * example, arrays {"A","B"} and {"1","2"} map "2" to "B".
	 */
	public final String translateForward(int arrayResId1,
			int arrayResId2, String key){
		int size;
		String result = "";
		String[] source1 = this.context.getResources().getStringArray(arrayResId1);
		String[] source2 = this.context.getResources().getStringArray(arrayResId2);
		if (source1.length < source2.length) {
			size = source1.length;
		} else {
			size = source2.length;
		}
		for (int i = 0; i < size; i++) {
			if(key!=null && !key.equals("") && key.equals(source2[i])){
				result = source1[i];
			}
		}
		return result;
	}
	
	/**
	 * The inverse lookup: finds value in the first array and returns the second array's entry, so
	 * the same arrays map "B" to "2".
	 */
	public final String translateBackward(int arrayResId1,
			int arrayResId2, String value){
		int size;
		String result = "";
		String[] source1 = this.context.getResources().getStringArray(arrayResId1);
		String[] source2 = this.context.getResources().getStringArray(arrayResId2);
		if (source1.length < source2.length) {
			size = source1.length;
		} else {
			size = source2.length;
		}
		for (int i = 0; i < size; i++) {
			if(value!=null && !value.equals("") && value.equals(source1[i])){
				result = source2[i];
			}
		}
		return result;
	}
	
	
	/**
	 * 从二个List中设置Spinner中的各个项目
	 */
	public final void setSpinnerFromListsReversed(Spinner spinner,
			List<String> l1, List<String> l2, String selection) {
		int size;

		SelectOption option = null;
		List<SelectOption> list = new ArrayList<SelectOption>();

		if (l1.size() < l2.size()) {
			size = l1.size();
		} else {
			size = l2.size();
		}

		ArrayAdapter<SelectOption> spinnerAdapter;
		for (int i = 0; i < size; i++) {
			if (selection == null && "".equals(selection)) {
				list.add(new SelectOption(l2.get(i), l1.get(i)));
			} else {
				// Matches the selection against l2, like setSpinnerFromLists, but builds each
				// option as (l2, l1), swapping which list supplies each SelectOption argument.
				if (l2.get(i).equals(selection)) {
					option = new SelectOption(l2.get(i), l1.get(i));
					list.add(option);
				} else {
					list.add(new SelectOption(l2.get(i), l1.get(i)));
				}
			}
		}
		spinnerAdapter = new ArrayAdapter<SelectOption>(context,
				android.R.layout.simple_spinner_item, list);
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(spinnerAdapter);
		if (option != null)
			spinner.setSelection(spinnerAdapter.getPosition(option));
	}

	/**
	 * Builds options the same way as setSpinnerFromArrays, as (second, first), but matches the
	 * selection against the second array instead of the first.
	 */
	public final void setSpinnerFromArraysReversed(Spinner spinner,
			int arrayResId1, int arrayResId2, String selection) {
		int size;

		SelectOption option = null;
		List<SelectOption> list = new ArrayList<SelectOption>();

		String[] source1 = context.getResources().getStringArray(arrayResId1);
		String[] source2 = context.getResources().getStringArray(arrayResId2);
		if (source1.length < source2.length) {
			size = source1.length;
		} else {
			size = source2.length;
		}

		ArrayAdapter<SelectOption> spinnerAdapter;
		for (int i = 0; i < size; i++) {
			if (selection == null && "".equals(selection)) {
				list.add(new SelectOption(source2[i], source1[i]));
			} else {
				if (source2[i].equals(selection)) {
					option = new SelectOption(source2[i], source1[i]);
					list.add(option);
				} else {
					list.add(new SelectOption(source2[i], source1[i]));
				}
			}
		}
		spinnerAdapter = new ArrayAdapter<SelectOption>(context,
				android.R.layout.simple_spinner_item, list);
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(spinnerAdapter);
		if (option != null)
			spinner.setSelection(spinnerAdapter.getPosition(option));

	}

	/**
	 * 按代码前四位设置Spinner中的选择
	 * 
	 */
	public final void setSpinnerByPrefix(Spinner spinner, String insuredCode) {
		int size;

		SelectOption option = null;
		List<SelectOption> list = new ArrayList<SelectOption>();

		// Names and codes come from the fixed insured and insuredCodes arrays and are paired by
		// index.
		String[] insuredNames = context.getResources().getStringArray(
				R.array.insured);
		String[] insuredCodes = context.getResources().getStringArray(
				R.array.insuredCodes);

		if (insuredNames.length < insuredCodes.length) {
			size = insuredNames.length;
		} else {
			size = insuredCodes.length;
		}

		ArrayAdapter<SelectOption> spinnerAdapter;
		for (int i = 0; i < size; i++) {
			// When a code is given, an option is preselected if the first four characters of its
			// code equal those of insuredCode, so "1234" matches "12345678". Both strings need at
			// least four characters, or substring throws StringIndexOutOfBoundsException; the last
			// match wins.
			if (!TextUtils.isEmpty(insuredCode)) {
				if (insuredCodes[i].substring(0, 4).equals(
						insuredCode.substring(0, 4))) {
					option = new SelectOption(insuredCodes[i], insuredNames[i]);
					list.add(option);
				} else {
					list.add(new SelectOption(insuredCodes[i], insuredNames[i]));
				}
			} else {
				list.add(new SelectOption(insuredCodes[i], insuredNames[i]));
			}
		}
		spinnerAdapter = new ArrayAdapter<SelectOption>(context,
				android.R.layout.simple_spinner_item, list);
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(spinnerAdapter);
		if (option != null) {
			spinner.setSelection(spinnerAdapter.getPosition(option));
		}
	}

	/*
	 * 取得Spinner中当前选中的项目
	 */
	public static String getSelectedValue(Spinner spinner) {
		// Casts to SelectOption, so the spinner must have been filled by one of the paired
		// methods; a null selected item throws here.
		return ((SelectOption) spinner.getSelectedItem()).getValue();
	}

	/*
	 * 取得数组中值相等的序号
	 */
	public final int indexOfValue(int arrayResId, String checkValue) {
		// Returns the index of the last entry equal to checkValue, and 0 both when nothing matches
		// and when only the first entry matches; a null checkValue throws.
		int selected = 0;
		String[] source = context.getResources().getStringArray(arrayResId);

		for (int i = 0; i < source.length; i++) {
			if (checkValue.equals(source[i])) {
				selected = i;
			}
		}

		return selected;
	}
}
