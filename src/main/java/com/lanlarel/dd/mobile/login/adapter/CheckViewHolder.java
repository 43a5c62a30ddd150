/*
 * Caches one check row's question, radio group and four option buttons so recycled rows skip
 * findViewById.
 */
package com.lanlarel.dd.mobile.login.adapter;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * 自检 视图缓存。
 */
final class CheckViewHolder
{
  TextView question;
  
  RadioGroup options;
  RadioButton optionA;
  RadioButton optionB;
  RadioButton optionC;
  RadioButton optionD;
  
  
}
