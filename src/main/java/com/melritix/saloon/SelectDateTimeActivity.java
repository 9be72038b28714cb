/*
 * Lets the user pick a booking day and time slot for the staff member chosen earlier, then hands
 * the choice to the confirmation screen. Schedules for the date shown in the date field are
 * fetched from the saloon client, sorted into four hour buckets behind four tabs, and the selected
 * tab's bucket is shown in a grid. getTimeSlotsFromServer does the loading, picks the tab to open,
 * updates the per-bucket counts and rewires the date pickers. Picking a date rewrites the date
 * field and runs that load again, so the date field's text is the state every load reads.
 */
package com.melritix.saloon;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabItem;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.solrovex.mysaloonclient.server.impl.MySaloonCustomer;
import com.solrovex.mysaloonclient.server.impl.MySaloonMerchant;
import com.solrovex.serviceBooking.core.Schedule;
import com.melritix.adapter.TimeAdapter;
import com.melritix.model.TimeSelect;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import util.AppConfig;

public class SelectDateTimeActivity extends AppCompatActivity{
    TabLayout tabLayout1;

    /**
     * Slot buckets filled by getTimeSlotsFromServer: tab 0 shows the first, tab 1 the second, tab
     * 2 the third and tab 3 the last.
     */
    ArrayList<TimeSelect> array9_12List = new ArrayList<>();
    ArrayList<TimeSelect> array12_15List = new ArrayList<>();
    ArrayList<TimeSelect> array15_18List = new ArrayList<>();
    ArrayList<TimeSelect> array18_21List = new ArrayList<>();

    MySaloonCustomer saloonClient = AppConfig.getInstance().getSaloonClient();
    TabItem tabItem,tabItem2,tabItem3,tabItem4;
    GridView gridView;
    TextView txtDayView;
    TextView txtDateView;
    TextView txtTimeView;
    /**
     * The bucket the grid shows now; item clicks index into it, so it must be the same list the
     * current adapter was built from.
     */
    ArrayList<TimeSelect> arrayList;
    private TimeAdapter timeAdapter;
    private ViewPager mView;
    /**
     * Recreated at the current time on each load by datePicker; the dialogs open at its date and
     * onDateSet writes the picked day into it.
     */
    private Calendar myCalendar;
    private Date selectedDate;
    private MySaloonMerchant saloonMerchant;



    TextView schedule1,schedule2,schedule3,schedule4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_date_time);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        gridView=(GridView)findViewById(R.id.grid_time);
        tabLayout1=(TabLayout)findViewById(R.id.tbl1);
        txtDayView=(TextView)findViewById(R.id.txt_day);
        txtDateView=(TextView)findViewById(R.id.date_txt);
        txtTimeView=(TextView)findViewById(R.id.txt_time);

        tabItem=(TabItem)findViewById(R.id.tbi1);
        tabItem2=(TabItem)findViewById(R.id.tbi2);
        tabItem3=(TabItem)findViewById(R.id.tbi3);
        tabItem4=(TabItem)findViewById(R.id.tbi4);

        schedule1=(TextView)findViewById(R.id.first_schedule);
        schedule2=(TextView)findViewById(R.id.second_schedule);
        schedule3=(TextView)findViewById(R.id.third_schedule);
        schedule4=(TextView)findViewById(R.id.fourth_schedule);


        // Grey text for unselected tabs, red for the selected one.
        tabLayout1.setTabTextColors(Color.parseColor("#727272"), Color.parseColor("#ed1c24"));
        // Today's date in the dd-MM-yyyy form that getTimeSlotsFromServer parses and compares
        // against; the first load reads it from this field.
        String currentdate=new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        txtDateView.setText(currentdate);



        tabLayout1.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition()  ;
                // Tabs 0 to 2 show a toast when their bucket is empty; tab 3 falls to default and
                // shows its list with no toast.
                switch(pos) {

                    case 0:

                        arrayList = array9_12List;
                        if(array9_12List.size() == 0) {
                            Toast.makeText(SelectDateTimeActivity.this, "No Slots are available Here", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:
                        arrayList =array12_15List;
                        if(array12_15List.size() == 0) {
                            Toast.makeText(SelectDateTimeActivity.this, "No Slots are available Here", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 2:
                        arrayList =array15_18List;
                        if(array15_18List.size() == 0) {
                            Toast.makeText(SelectDateTimeActivity.this, "No Slots are available Here", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        arrayList =array18_21List;
                }

                updateTimeSlotsOnUI();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting reloads the grid, which getTimeSlotsFromServer relies on when the
                // tab it selects is already current.
                onTabSelected(tab);
            }
        });

        getTimeSlotsFromServer();
        updateAvailableSlotListSize();


    }

    private void updateAvailableSlotListSize() {
        // Each label shows a dash and its bucket's count, so three morning slots give "-3".
        schedule1.setText("-"+array9_12List.size());
        schedule2.setText("-"+array12_15List.size());
        schedule3.setText("-"+array15_18List.size());
        schedule4.setText("-"+array18_21List.size());
    }

    private void getTimeSlotsFromServer() {

        Calendar c = Calendar.getInstance();
        DateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        // The date to load comes from the date field, so callers must set that text first.
        String changeDate = txtDateView.getText().toString();

        String currentDate = simpleDateFormat.format(c.getTime());

        // Moves c to tomorrow only to build nextday; the time of day in c is unchanged.
        c.add(Calendar.DATE , 1);
        String nextday = simpleDateFormat.format(c.getTime());
        int selectTimeSlot = 0;

        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        // Next full hour; adding a day above leaves the hour unchanged. At 14:30 this is 15.
        // During hour 23 it becomes 24, which moves today's view to tomorrow.
        int cTime =  Integer.parseInt(sdf.format(c.getTime()))+1;
        if (cTime > 23 && changeDate.equals(currentDate)){
            txtDateView.setText(nextday);
            changeDate = nextday;
            cTime = 10;

        }

        // If the text fails to parse, the stack trace is printed and myDate stays null going into
        // getSchedules.
        Date myDate = null;
        try {
            myDate = simpleDateFormat.parse(changeDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Set by StaffActivity; 0 when the "Anyone" entry was chosen there.
        Long staffId =  AppConfig.getInstance().getSelectedStaffId();
        List<Schedule> scheduleList = saloonClient.getSchedules(myDate,staffId);
        Log.d("in get Schedule","");


        // Cleared before refilling so a reload for another date drops the previous date's slots.
        array9_12List.clear();
        array12_15List.clear();
        array15_18List.clear();
        array18_21List.clear();

        for (Schedule schedule: scheduleList){
            String timeSlot = new SimpleDateFormat("HH:mm").format(schedule.getFromTime());
            // "dark" for any status but UNAVAILABLE, "light" for UNAVAILABLE; TimeSelect receives
            // the string.
            String color = "dark";
            if (schedule.getStatus() == Schedule.UNAVAILABLE)
                color = "light";


            // Bucketed by the local hour the grid shows: before 12:00, 15:00 and 18:00. Anything
            // later lands in the final bucket.
            int hour = Integer.parseInt(timeSlot.substring(0, 2));
            if (hour < 12){
                array9_12List.add(new TimeSelect(timeSlot,color));
            }else if (hour < 15){
                array12_15List.add(new TimeSelect(timeSlot,color));
            }else if (hour < 18){
                array15_18List.add(new TimeSelect(timeSlot,color));
             }else {
                array18_21List.add(new TimeSelect(timeSlot,color));
            }
        }

        // For today, buckets wholly before the next full hour are emptied and the tab for that
        // hour's bucket opens, or the next tab when that bucket is empty. At 14:30 cTime is 15:
        // with slots in the third bucket, the first two are cleared and tab 2 opens; with none
        // there, tab 3 opens and nothing is cleared.
        if (changeDate.equals(currentDate)){
            txtDayView.setText("Today");

            // Before noon nothing is cleared; tab 1 opens only when the first bucket is empty.
            if (cTime < 12){
                if (array9_12List.size() == 0)
                    selectTimeSlot = 1;

            }else if (cTime >= 12 && cTime<15){
                if (array12_15List.size() == 0)
                    selectTimeSlot = 2;
                else{
                    array9_12List.clear();
                    selectTimeSlot = 1;
                }
            }else if (cTime >= 15 && cTime<18){
                if (array15_18List.size() == 0)
                    selectTimeSlot = 3;
                else{
                    array9_12List.clear();
                    array12_15List.clear();
                    selectTimeSlot = 2;
                }

            }else{
                // From 18:00 on, an empty last bucket sends selection to tab 0 with no bucket
                // cleared.
                if (array18_21List.size() == 0)
                    selectTimeSlot = 0;
                else{
                    array9_12List.clear();
                    array12_15List.clear();
                    array15_18List.clear();
                    selectTimeSlot = 3;
                }
            }


        }else if(changeDate.equals(nextday)){
            txtDayView.setText("Tommorrow");
            // Set directly; the select below fills the grid too, as onTabReselected hands on to
            // onTabSelected when tab 0 is already selected.
            arrayList =array9_12List;
            updateTimeSlotsOnUI();
        }else{
            // Dates beyond tomorrow get no day label and open on tab 0 with all buckets kept.
            txtDayView.setText("");
        }


        // A tab already selected is reselected, which fills the grid through onTabSelected too.
        tabLayout1.getTabAt(selectTimeSlot).select();


        // Counted after the clearing above, so today's labels show zero for emptied buckets.
        updateAvailableSlotListSize();

        // Rebuilds myCalendar at today's date and rebinds both date fields' click handlers on
        // every load.
        datePicker();
    }


    /**
     * Builds a new adapter over arrayList each time, so callers must point arrayList at the wanted
     * bucket first.
     */
    private void updateTimeSlotsOnUI(){
        timeAdapter  = new TimeAdapter(this,R.layout.temp_time,arrayList);
        gridView.setAdapter(timeAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the chosen day and slot text in AppConfig for the next screens, then
                // finishes this activity before opening confirmation, so it leaves the back stack.
                TimeSelect val=arrayList.get(i);
                AppConfig.getInstance().setOrderDate((String) txtDayView.getText());
                AppConfig.getInstance().setOrderDate((String) txtDateView.getText());
                AppConfig.getInstance().setOrderSlot(val.getTime());
                Intent intent=new Intent(SelectDateTimeActivity.this,ConfirmationActivity.class);
                finish();
                startActivity(intent);

            }
        });


    }
    @Override
    public void onBackPressed() {
        // Back opens a new StaffActivity and closes this one.
        Intent intent = new Intent(this, StaffActivity.class);
        finish();
        startActivity(intent);
    }



    private void datePicker() {
        myCalendar = Calendar.getInstance();

        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // Writes the picked day into myCalendar, keeping its time of day; updateLabel then
                // reloads slots for that date.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
                selectedDate = myCalendar.getTime();
            }

        };
        txtDayView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                   DatePickerDialog datePickerDialog =  new DatePickerDialog(SelectDateTimeActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // Limits choices to the window from today to 21 days ahead; 1000*60*60*24*21 is
                // 1,814,400,000 ms, which still fits in an int before being added to the long.
                long now = System.currentTimeMillis() - 1000;
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                datePickerDialog.getDatePicker().setMaxDate(now  + 1000 * 60 *60 *24 *21);

                datePickerDialog.show();
            }
        });

        txtDateView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                DatePickerDialog datePickerDialog =  new DatePickerDialog(SelectDateTimeActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                long now = System.currentTimeMillis() - 1000;
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                datePickerDialog.getDatePicker().setMaxDate(now  + 1000 * 60 *60 *24 *21);

                datePickerDialog.show();
            }
        });
    }

    private void updateLabel() {

        // Must match the pattern getTimeSlotsFromServer parses the date field with.
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        txtDateView.setText(sdf.format(myCalendar.getTime()));
        getTimeSlotsFromServer();

    }
}
