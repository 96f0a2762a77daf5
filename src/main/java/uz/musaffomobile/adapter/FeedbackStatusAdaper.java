/*
 * Fills a feedback detail list whose first row is a header describing the feedback, followed by
 * one row per status history entry. All data comes from a FeedbackDetails model. getItemCount adds
 * one row for the header, getItemViewType marks position 0 as the header, and getItem shifts
 * positions back by one into the history list. Binding the header builds a chain of user names,
 * styles a status badge from the last history entry, and starts a countdown. That countdown lives
 * in a single timer field, which each header bind cancels and replaces. Photo views open
 * PhotoViewActivity with the image URL when tapped.
 */
package uz.musaffomobile.adapter;

import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.concurrent.TimeUnit;

import uz.musaffomobile.R;
import uz.musaffomobile.activities.PhotoViewActivity;
import uz.musaffomobile.app.App;
import uz.musaffomobile.custom.FeedbackDetails;
import uz.musaffomobile.custom.FeedbackModel;
import uz.musaffomobile.model.FeedBackStatus;

public class FeedbackStatusAdaper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The header uses view type 0 and every history row uses 1; onCreateViewHolder rejects
     * anything else.
     */
    private static final int TYPE_ITEM = 1;
    /**
     * Zero-padded hours, minutes and seconds for the countdown text.
     */
    private static final String FORMAT = "%02d:%02d:%02d";
    private static final int TYPE_HEADER = 0;
    /**
     * Source of the header data and the history rows; when it is null the list shows no rows at
     * all.
     */
    private FeedbackDetails model;
    private AppCompatActivity activity;
    /**
     * The one countdown for this adapter; countDownTimer cancels it before creating the next, so
     * rebinding the header never leaves two timers writing to the view.
     */
    private CountDownTimer countDown;

    /**
     * The activity is needed to start the photo screen, to post work to its UI thread and to load
     * badge drawables.
     */
    public FeedbackStatusAdaper(AppCompatActivity activity, FeedbackDetails model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.feedback_details_statuses, parent, false);
            return new VHItem(v);
        } else if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.feedback_details_header, parent, false);
            return new VHHeader(v);
        }
        // Reached only for a view type other than 0 or 1, which getItemViewType never returns.
        throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VHItem) {
            // Position 1 maps to history entry 0. getItem returns null for the header position or
            // when there is no history, and the row is then left as it was.
            FeedBackStatus current = getItem(position);
            if (current != null) {
                ((VHItem) holder).tv_assigned_user.setText(current.getUserName());
                ((VHItem) holder).tv_assigned_date.setText(current.getCreated_at());
                ((VHItem) holder).tv_assigned_desc.setText(Html.fromHtml(current.getDesc()));
                ((VHItem) holder).tv_status.setText(current.getStatus());
                // When an entry's status reads "ariza yozildi" after trimming and lower-casing,
                // the row shows the feedback's own description instead of the entry's text.
                if ("ariza yozildi".equals(current.getStatus().trim().toLowerCase())) ((VHItem) holder).tv_assigned_desc.setText(
                        Html.fromHtml(model.getFeedbackModel().getDescription()));
                if (!TextUtils.isEmpty(current.getFilename()) && current.getFilename().contains("http://") && current.getFilename().endsWith(".jpg")) {
                    // Picasso loads the image scaled to 150 by 150 pixels and centre-cropped, and
                    // the view is made visible in the same posted block.
                    activity.runOnUiThread(() -> {
                        Picasso.with(App.getInstance()).load(current.getFilename()).resize(150, 150).centerCrop().into(((VHItem) holder).imageUpload);
                        ((VHItem) holder).imageUpload.setVisibility(View.VISIBLE);
                    });
                } else {
                    ((VHItem) holder).imageUpload.setVisibility(View.GONE);
                }
                ((VHItem) holder).imageUpload.setOnClickListener(view -> {
                    // The same file name test runs at click time, so tapping a row without a
                    // usable image does nothing.
                    if (!TextUtils.isEmpty(current.getFilename()) && current.getFilename().contains("http://") && current.getFilename().endsWith(".jpg")) {
                        Intent intent = new Intent(activity, PhotoViewActivity.class);
                        intent.putExtra("imgUrl", current.getFilename());
                        activity.startActivity(intent);
                    }

                });
            }
        } else if (holder instanceof VHHeader) {
            // The header reads from the feedback itself, not from the history list.
            FeedbackModel feedbackModel = model.getFeedbackModel();
            ((VHHeader) holder).category.setText(feedbackModel.getDepartment());
            ((VHHeader) holder).subject.setText(feedbackModel.getName());
            ((VHHeader) holder).content.setText(feedbackModel.getDescription());
            // With zero or fewer stars the bar is made invisible rather than gone, so it still
            // takes its space in the layout.
            if (feedbackModel.getStars() > 0) {
                ((VHHeader) holder).rating.setVisibility(View.VISIBLE);
                ((VHHeader) holder).rating.setRating(feedbackModel.getStars());
            } else {
                ((VHHeader) holder).rating.setVisibility(View.INVISIBLE);
            }
            // Uses the same URL test as the history rows; only when it passes are the photo title
            // shown and a click handler set that opens the full-size photo.
            if (!TextUtils.isEmpty(feedbackModel.getFilename()) && feedbackModel.getFilename().contains("http://") && feedbackModel.getFilename().endsWith(".jpg")) {
                Picasso.with(App.getInstance()).load(feedbackModel.getFilename()).resize(150, 150).centerCrop().into(((VHHeader) holder).photo);
                ((VHHeader) holder).photo.setVisibility(View.VISIBLE);
                ((VHHeader) holder).photoTitle.setVisibility(View.VISIBLE);
                ((VHHeader) holder).photo.setOnClickListener(view -> {
                    Intent intent = new Intent(activity, PhotoViewActivity.class);
                    intent.putExtra("imgUrl", feedbackModel.getFilename());
                    activity.startActivity(intent);
                });
            } else {
                ((VHHeader) holder).photo.setVisibility(View.GONE);
            }
            // Builds a chain of users joined by the &#10174 entity, which Html.fromHtml renders.
            // Each entry adds its assignee, except "tugatildi" entries, which add their own user
            // name. Example: A assigns B, then B finishes, giving "A &#10174 B &#10174 B".
            StringBuilder sb = new StringBuilder();
            for (FeedBackStatus s : model.getFeedbackHistory()) {
                // The chain is empty only at the first entry, so that entry's user name opens the
                // chain before its arrow and name are appended.
                if (sb.toString().equals("")) sb.append(s.getUserName());
                // Here the status is compared after trimming and lower-casing, unlike the exact
                // match in the switch below.
                if ("tugatildi".equals(s.getStatus().trim().toLowerCase())) {
                    sb.append(" ").append("&#10174").append(" ").append(s.getUserName());
                    continue;
                }
                sb.append(" ").append("&#10174").append(" ").append(s.getAssigned_user());
            }
            ((VHHeader) holder).tvUserTree.setText(Html.fromHtml(sb.toString()));

            // The last history entry counts as the current status and drives the badge colour, its
            // text and the countdown. Without history there is none.
            if (model.getFeedbackHistory().isEmpty()) return;
            FeedBackStatus status = model.getFeedbackHistory().get(model.getFeedbackHistory().size() - 1);

            // Default badge background, kept for "Ariza yozildi" and for any status not listed.
            int drawable = R.drawable.new_button_background;
            // Cases match the status text exactly, including case and spacing. Any other spelling
            // takes the default branch, which shows the raw status on the default badge.
            switch (status.getStatus()) {
                case "Ariza yozildi":
                    ((VHHeader) holder).tvStatus.setText(status.getStatus());
                    break;
                case "Ko'rib chiqilmoqda":
                    drawable = R.drawable.progress_button_background;
                    // Three viewers get different text: when the app's director name equals the
                    // current username, when the current user wrote the first history entry, and
                    // everyone else.
                    if (App.getInstance().getDirector().equals(App.getInstance().getUsername()))
                        ((VHHeader) holder).tvStatus.setText("Topshiriq berdim");
                    else if (model.getFeedbackHistory() != null && !model.getFeedbackHistory().isEmpty() && App.getInstance().getUsername().equals(model.getFeedbackHistory().get(0).getUserName()))
                        ((VHHeader) holder).tvStatus.setText("Murojaatingiz o'rganish yoki bajarilish uchun chiqarilgan");
                    else ((VHHeader) holder).tvStatus.setText("Topshiriq oldim, bajarishim shart!");
                    break;
                case "Tugatildi":
                    drawable = R.drawable.done_button_background;
                    ((VHHeader) holder).tvStatus.setText("Ariza Tugatildi");
                    break;
                case "Ko'rib chiqildi":
                    drawable = R.drawable.finished_button_background;
                    // Same three-way choice of text as the "Ko'rib chiqilmoqda" case, but with the
                    // finished badge.
                    if (App.getInstance().getDirector().equals(App.getInstance().getUsername()))
                        ((VHHeader) holder).tvStatus.setText("Topshiriq bajarildi");
                    else if (model.getFeedbackHistory() != null && !model.getFeedbackHistory().isEmpty() && App.getInstance().getUsername().equals(model.getFeedbackHistory().get(0).getUserName()))
                        ((VHHeader) holder).tvStatus.setText("Murojaatingizni izoh va baho bilan baholashingiz shart");
                    else
                        ((VHHeader) holder).tvStatus.setText("Murojaatchining sizga nisbatan bergan izoh va bahosi");
                    break;
                case "Vaqt tugadi":
                    drawable = R.drawable.error_button_background;
                    ((VHHeader) holder).tvStatus.setText("Arizani vaqti tugadi");
                    break;
                default:
                    ((VHHeader) holder).tvStatus.setText(status.getStatus());
                    break;

            }
            ((VHHeader) holder).tvStatus.setBackground(activity.getResources().getDrawable(drawable));
            // The countdown is driven by the last history entry's hours and current_estimate_minut
            // values.
            countDownTimer(((VHHeader) holder).expaireTime, status.getHours(), status.getCurrent_estimate_minut());
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header; with no model or no history list the header is not shown
        // either.
        if (model != null && model.getFeedbackHistory() != null)
            return model.getFeedbackHistory().size() + 1;
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;
        return TYPE_ITEM;
    }

    private FeedBackStatus getItem(int position) {
        // Subtracts one to skip the header row; for example, position 3 returns history entry 2.
        if (model != null && model.getFeedbackHistory() != null && !model.getFeedbackHistory().isEmpty() && position > 0)
            return model.getFeedbackHistory().get(position - 1);
        return null;
    }

    /**
     * Replaces the data and redraws every row. A countdown already running keeps going until the
     * header is bound again and cancels it.
     */
    public void setModel(FeedbackDetails model) {
        this.model = model;
        notifyDataSetChanged();
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    /**
     * Holder for one history row; ButterKnife fills its fields in the constructor.
     */
    class VHItem extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_assigned_user)
        public TextView tv_assigned_user;
        @BindView(R.id.tv_assigned_date)
        public TextView tv_assigned_date;
        @BindView(R.id.tv_status)
        public TextView tv_status;
        @BindView(R.id.tv_assigned_desc)
        public TextView tv_assigned_desc;
        @BindView(R.id.image_upload)
        public ImageView imageUpload;

        VHItem(@NonNull View itemView) {
            super(itemView);
            // Must run before onBindViewHolder touches the fields, which stay null without it.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the single header row at position 0.
     */
    class VHHeader extends RecyclerView.ViewHolder {
        @BindView(R.id.category_name)
        public TextView category;
        @BindView(R.id.subject_edit)
        public TextView subject;
        @BindView(R.id.content_edit)
        public TextView content;
        @BindView(R.id.rate)
        public RatingBar rating;
        @BindView(R.id.iv_photo)
        public ImageView photo;
        @BindView(R.id.photo_title)
        public TextView photoTitle;
        @BindView(R.id.tv_user_tree)
        public TextView tvUserTree;
        @BindView(R.id.status)
        public TextView tvStatus;
        @BindView(R.id.expaire_time)
        public TextView expaireTime;

        public VHHeader(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Counts down (hours - current_estimate_minut) minutes in the given view. When either value is
     * null or the difference is zero or negative, it shows "Vaqt tugadi" instead. Example: 120 and
     * 30 give 90 minutes. The countdown of an earlier bind stops first.
     */
    private void countDownTimer(TextView expaire_time, Integer hours, Integer current_estimate_minut) {
        if (countDown != null) countDown.cancel();
        // Starts negative so that a missing hours or current_estimate_minut value leads to the
        // "Vaqt tugadi" branch.
        long exp = -1;
        if (hours != null && current_estimate_minut != null)
            try {
                exp = (hours - current_estimate_minut);
            } catch (NumberFormatException e) {
                expaire_time.setText("Noma'lum vaqt");
                return;
            }
        // remaining time is in minutes
        if (exp > 0) {
            // Minutes become milliseconds, with one tick per second; for example, 90 minutes give
            // 5,400,000 ms.
            countDown = new CountDownTimer(exp * 60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Text is written only while the view is attached to the window, and
                    // isAttachedToWindow needs API 19. Once the holder leaves the window, or on
                    // older devices, ticks change nothing. Example: 5,430,000 ms left gives 1
                    // hour, 90 - 60 = 30 minutes and 5430 - 5400 = 30 seconds, shown as 01:30:30.
                    if (expaire_time != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && expaire_time.isAttachedToWindow())
                        expaire_time.setText(String.format(FORMAT,
                                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                }

                @Override
                public void onFinish() {
                    // Applies the same attachment check; the final text is "00:00" rather than the
                    // three-field format.
                    if (expaire_time != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && expaire_time.isAttachedToWindow())
                        expaire_time.setText("00:00");
                }
            }.start();
        } else {
            expaire_time.setText("Vaqt tugadi");
        }
    }
}
