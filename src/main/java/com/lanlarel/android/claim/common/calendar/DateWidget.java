/*
 * Month-view date picker activity that builds its whole layout in code: a header with previous,
 * title and next buttons above a fixed 6×7 grid of day cells and a status line. cursorDate is the
 * shared anchor: updateTitleAndOffset reads its month into currentMonth and currentYear, sets the
 * title and rewinds it to the grid's first cell. updateCells then walks gridCalendar from there,
 * one day per cell, marking today, weekends and the selected date. The static showPreviousMonth,
 * showCurrentMonth and showNextMonth helpers reposition cursorDate and rerun that same pair, in
 * that order.
 */
package com.lanlarel.android.claim.common.calendar;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class DateWidget extends Activity {

  // 尺寸
  private static int cellWidth = 50;
  /**
   * Static, so once onCreate shrinks these for a small screen, later instances in the same process
   * start from the smaller sizes.
   */
  private static int totalWidth = 350;

  private TextView statusView;
  /**
   * All 42 day cells in row-major order, filled by buildCalendarGrid; updateCells maps position i
   * to the grid start plus i days.
   */
  private ArrayList<DayView> dayCells = new ArrayList<DayView>();
  
  // 初始时间
  Calendar cursorDate = Calendar.getInstance();
  // 今日日期
  Calendar today = Calendar.getInstance();
  /**
   * Scratch calendar that updateCells walks; afterwards it rests 42 days past the grid start, and
   * updateTitleAndOffset(true) reads it for the title.
   */
  private Calendar gridCalendar = Calendar.getInstance();  

  // 选择的日期
  Calendar selectedDate = Calendar.getInstance();;

  // 视图元素
  LinearLayout calendarView = null;
  Button prevButton = null;
  Button titleButton = null;
  Button nextButton = null;
  
  // 每周的开始日
  int weekStart = Calendar.MONDAY;

  // 日期选择的点击监听
  private DayClickListener cellClickListener = new DateWidgetSelectListener(this);  

  int year;
  int month;
  int day;
  
  /**
   * Month (0-based) and year the grid shows, taken from cursorDate before it is rewound; the month
   * helpers step these rather than cursorDate.
   */
  int currentMonth = 0;
  int currentYear = 0;
  
  /** Called when the activity is first created. */
  @Override
  public void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);

    // 根据屏幕尺寸调整宽度
    Display display = getWindowManager().getDefaultDisplay();
    int height = display.getHeight();
    int width = display.getWidth();
    // Screens of at most 400×600 pixels get 30-pixel cells and a 270-pixel header, so the title
    // button is 270 - 60 - 60 = 150 wide instead of 230.
    if(height <= 600 && width <= 400)
    {
      cellWidth = 30;
      totalWidth = 270;
    }
    
    // 初始化时间
    weekStart = Calendar.MONDAY;

    year = selectedDate.get(Calendar.YEAR);
    month = selectedDate.get(Calendar.MONTH);
    day = selectedDate.get(Calendar.DATE);

    // 初始化布局
    LinearLayout rootView = createRow(LinearLayout.VERTICAL);
    rootView.setPadding(8, 8, 8, 8);
    
    LinearLayout headerRow = createRow(LinearLayout.HORIZONTAL);

    calendarView = createRow(LinearLayout.VERTICAL);
    calendarView.setPadding(20, 0, 20, 0);
    
    // 按钮宽度
    int arrowWidth = 60;
    // 按钮视图
    int titleWidth = totalWidth - arrowWidth - arrowWidth;
    // The title button must exist before updateTitleAndOffset runs below, because that method sets
    // its text.
    titleButton = new Button(this);
    titleButton.setText("");
    LinearLayout.LayoutParams titleLayout = new LinearLayout.LayoutParams(titleWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    titleButton.setLayoutParams(titleLayout);
    titleButton.setPadding(24, titleButton.getPaddingTop(), 24, titleButton.getPaddingBottom());
    titleButton.setBackgroundResource(android.R.drawable.btn_default_small);
    
    // 左边视图
    ArrowButton leftButton = new ArrowButton(this, ArrowDirection.arrowLeft);
    LinearLayout.LayoutParams prevLayout = new LinearLayout.LayoutParams(arrowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    leftButton.setLayoutParams(prevLayout);
    leftButton.setBackgroundResource(android.R.drawable.btn_default_small);
    
    // 右边开关
    ArrowButton rightButton = new ArrowButton(this, ArrowDirection.arrowRight);
    LinearLayout.LayoutParams nextLayout = new LinearLayout.LayoutParams(arrowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    rightButton.setLayoutParams(nextLayout);
    rightButton.setBackgroundResource(android.R.drawable.btn_default_small);

    // 设置按钮事件处理
    leftButton.setOnClickListener(new PrevMonthClickListener(this));
    titleButton.setOnClickListener(new RefreshClickListener(this));
    rightButton.setOnClickListener(new NextMonthClickListener(this));
    
    // 添加按钮
    headerRow.setGravity(Gravity.CENTER_HORIZONTAL);
    headerRow.addView(leftButton);
    headerRow.addView(titleButton);
    headerRow.addView(rightButton);


    // 绘制方块
    buildCalendarGrid(calendarView);
    
    rootView.addView(headerRow);
    rootView.addView(calendarView);

    statusView = new TextView(this);
    rootView.addView(statusView);

    setContentView(rootView);    
    
    // 初始化日期
    today.setTimeInMillis(System.currentTimeMillis());        
    today.setFirstDayOfWeek(weekStart);
    
    // A selectedDate of zero milliseconds means no selection, so the cursor falls back to the
    // current time.
    if(selectedDate.getTimeInMillis() == 0)
    {
      cursorDate.setTimeInMillis(System.currentTimeMillis());
      cursorDate.setFirstDayOfWeek(weekStart);
    }
    else
    {
      cursorDate.setTimeInMillis(selectedDate.getTimeInMillis());
      cursorDate.setFirstDayOfWeek(weekStart);
    }
    // Order matters: the cursor must first be rewound to the grid's first cell, and only then can
    // updateCells fill the 42 cells from it; the returned selected cell, if any, gets focus.
    updateTitleAndOffset(false);
    cursorDate = cursorDate;    
    DayView cell = updateCells();
    
    resetToToday();
    if(cell != null)
      cell.requestFocus();
  }
  
  @Override
  public void onStart() {
    super.onStart();

  }
  


  /////////////////////////////
  // GUI Functions 

  // 创建线性表
  private LinearLayout createRow(final int linearLayoutType) {
    LinearLayout row = new LinearLayout(this);
    LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    row.setLayoutParams(linearLayoutParams);
    row.setOrientation(linearLayoutType);
    return row;
  }
  
  /**
   * Adds the weekday header and six rows of seven DayView cells, all sharing one click listener;
   * dayCells is cleared first so it holds exactly these 42.
   */
  private void buildCalendarGrid(LinearLayout calendarView)
  {
    LinearLayout titleRow = createRow(LinearLayout.HORIZONTAL);
    
    for(int i = 0; i < 7; i++)
    {
      WeekdayView weekdayCell = new WeekdayView(this, cellWidth);
      // Maps column i to a Calendar weekday starting at weekStart: with MONDAY (2), i = 0 gives (2
      // - 1 + 0) % 7 + 1 = 2 and i = 6 gives 7 % 7 + 1 = 1, Sunday.
      weekdayCell.setDayOfWeek((weekStart - 1 + i) % 7 + 1);
      titleRow.addView(weekdayCell);
    }
    calendarView.addView(titleRow);
    
    dayCells.clear();
    for(int row = 0; row < 6; row ++)
    {
      LinearLayout rowView = createRow(LinearLayout.HORIZONTAL);
      
      for(int col = 0; col < 7; col++)
      {
        DayView dayCell = new DayView(this, cellWidth, cellWidth);
        dayCell.setListener(cellClickListener);
        dayCells.add(dayCell);
        rowView.addView(dayCell);
      }
      
      calendarView.addView(rowView);
    }
  }
  
  /**
   * Copies cursorDate's instant into gridCalendar and adds one day per cell, so it must run after
   * the cursor is rewound; returns the cell matching selectedDate, or null when none of the 42
   * does or no selection is set.
   */
  final DayView updateCells()
  {
    DayView selectedDayCell = null;
    // 判断选择日期不为空
        boolean selectedDateSpecified = selectedDate.getTimeInMillis() != 0;
    // 获取选择日期的年月日
        int targetYear = selectedDate.get(Calendar.YEAR);
        int targetMonth = selectedDate.get(Calendar.MONTH);
        int targetDay = selectedDate.get(Calendar.DATE);
    // 把网格起始值设置为首列起始日期
        gridCalendar.setTimeInMillis(cursorDate.getTimeInMillis());
    
        int dayLengeh = dayCells.size();
        for(int position = 0; position < dayLengeh; position ++)
        {
          int dayYear = gridCalendar.get(Calendar.YEAR);
          int dayMonth = gridCalendar.get(Calendar.MONTH);
          int dayDate = gridCalendar.get(Calendar.DATE);
          int dayDayOfWeek = gridCalendar.get(Calendar.DAY_OF_WEEK);
          // 显示是否为今天
          DayView dayCell = dayCells.get(position);
          // Today is matched on year, month and date only, so the time of day never affects it.
          boolean isToday = (today.get(Calendar.YEAR) == dayYear)
              && (today.get(Calendar.MONTH) == dayMonth)
              && (today.get(Calendar.DATE) == dayDate);
          // 周六 周日为周末
          // 7为周六在、1为周日在android返回的值
          boolean showWeekends = Calendar.SATURDAY == dayDayOfWeek || Calendar.SUNDAY == dayDayOfWeek;
          // 元旦也按周末显示
          if((dayMonth == Calendar.JANUARY) && (dayDate == 1))
            showWeekends = true;
          dayCell.setDate(dayYear, dayMonth, dayDate, isToday, showWeekends, currentMonth);
          // 判断选择日期是否存在
          // 判断 年月日都相同
          boolean isSelected = (selectedDateSpecified && targetDay == dayDate) && targetMonth == dayMonth && targetYear == dayYear;
          dayCell.setSelected(isSelected);
          
          if(isSelected)
          {
            selectedDayCell = dayCell;
          }
          
          // 日期+1
          gridCalendar.add(Calendar.DATE, 1);
        }
        
        // 重绘画面
        calendarView.invalidate();
        
        return selectedDayCell;
  }
  
  /**
   * Going back, the title is built from gridCalendar, which after updateCells holds the day just past
   * the last cell, less one month; otherwise from cursorDate's month.
   */
  private void updateTitleAndOffset(boolean goNext)
  {
    // Captured before the cursor moves, because rewinding to the week start can step into the
    // previous month.
    currentMonth = cursorDate.get(Calendar.MONTH);
    currentYear = cursorDate.get(Calendar.YEAR);

    // Move the cursor to the first day of its month and update the title.
    cursorDate.set(Calendar.DATE, 1);    
    // Worked example: showing May, the last updateCells left gridCalendar in June (MONTH 5), so 5
    // - 1 = 4 prints as April, the month being moved to. The grid end always lands in the month
    // after the one shown, 36 to 42 days past its 1st. So February (1) gives 0, printed as
    // December of the year before, and January gives -1, printed as November.
    if(goNext)
    {
      int year = gridCalendar.get(Calendar.YEAR);
      int month = gridCalendar.get(Calendar.MONTH) - 1;
      if(month == 0)
      {
        year = year - 1;
        month = 12;
      }
      if(month == -1)
      {
        year = year - 1;
        month = 11;
      }
      String title = year + "年" + month + "月";
      titleButton.setText(title);
      
      this.year = gridCalendar.get(Calendar.YEAR);
    }else
    {
      // Calendar months are 0-based, so one is added for display: MONTH 4 shows as 5月.
      String title = cursorDate.get(Calendar.YEAR) + "年" + (cursorDate.get(Calendar.MONTH) + 1) + "月";
      titleButton.setText(title);
      
      this.year = cursorDate.get(Calendar.YEAR);
    }

    // Number of days from the start of the week back to the first of the month.
    // It changes based on the weekStart.
    int offset = 0;
    // DAY_OF_WEEK runs from 1 (Sunday) to 7, so the Sunday case yields 0 to 6 and never goes
    // negative.
    if (weekStart == Calendar.SUNDAY)
    {    	
      offset = cursorDate.get(Calendar.DAY_OF_WEEK) - 1;
      if(offset < 0)
        offset = 6;
    }
    // With the 1st on a Wednesday (DAY_OF_WEEK 4), offset is 4 - 2 = 2, so the grid begins two
    // days earlier on Monday; a Sunday 1st gives -1, mapped to 6.
    if (weekStart == Calendar.MONDAY)
    {      
      offset = cursorDate.get(Calendar.DAY_OF_WEEK) - 2;
      if(offset < 0)
        offset = 6;      
    }    
    // Adding to DAY_OF_WEEK moves the date by whole days, leaving cursorDate on the grid's first
    // cell; any other weekStart leaves offset at 0.
    cursorDate.add(Calendar.DAY_OF_WEEK, -offset);
  }

  // Month values outside 0..11 are rolled over by the lenient calendar.
  static void showPreviousMonth(DateWidget widget)
  {
    widget.currentMonth--;
    if(widget.currentMonth == 0)
    {
      widget.currentMonth = 12;
      widget.currentYear--;
    }
    // DATE is set to 1 before MONTH so a cursor on a late day, such as the 31st, cannot spill into
    // the following month.
    widget.cursorDate.set(Calendar.DATE, 1);
    widget.cursorDate.set(Calendar.MONTH, widget.currentMonth);
    widget.cursorDate.set(Calendar.YEAR, widget.currentYear);
    // Passing true builds the title from gridCalendar, which still holds the old grid's end
    // because updateCells runs afterwards.
    widget.updateTitleAndOffset(true);
    widget.updateCells();
  }

  /**
   * Rebases on the current time, so the grid returns to this month even if the day has changed
   * since onCreate.
   */
  static void showCurrentMonth(DateWidget widget)
  {
    widget.today.setTimeInMillis(System.currentTimeMillis());
    widget.today.setFirstDayOfWeek(widget.weekStart);
    widget.cursorDate.setTimeInMillis(widget.today.getTimeInMillis());
    widget.cursorDate.setFirstDayOfWeek(widget.weekStart);
    widget.updateTitleAndOffset(false);
    widget.updateCells();
  }

  static void showNextMonth(DateWidget widget)
  {
    widget.currentMonth++;
    // Wraps December (11) to January (0) of the next year before the fields are set.
    if(widget.currentMonth == 12)
    {
      widget.currentMonth = 0;
      widget.currentYear++;
    }
    widget.cursorDate.set(Calendar.DATE, 1);
    widget.cursorDate.set(Calendar.MONTH, widget.currentMonth);
    widget.cursorDate.set(Calendar.YEAR, widget.currentYear);
    widget.updateTitleAndOffset(false);
    widget.updateCells();
  }
  
  final void resetToToday()
  {
    SimpleDateFormat dateFormatter = new SimpleDateFormat("d MMMM yyyy");
    
    // Copies selectedDate's year, month and day into the matching fields.
    this.year = selectedDate.get(Calendar.YEAR);
    this.month = selectedDate.get(Calendar.MONTH);
    this.day = selectedDate.get(Calendar.DATE);
  }  

  // Pads a single digit number with a leading zero.
  static String formatTwoDigits(int value)
  {
    // Example: 7 becomes "07", while 12 and -5 stay as they are because their text already has two
    // characters.
    String text = "" + value;
    return text.length() == 1 ? "0" + text : text;
  }
}
