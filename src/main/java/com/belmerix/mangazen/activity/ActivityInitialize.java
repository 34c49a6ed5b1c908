/*
 * Fetches the image list for one chapter, named by the CHAP_ID intent extra, then opens
 * ActivitySlideImage at position 0 and closes itself. onCreate starts MyTask, which downloads the
 * JSON off the UI thread; its onPostExecute parses each entry into ModelImage, gathers their image
 * URLs into allArrayImage and launches the slide activity.
 */
package com.belmerix.mangazen.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.belmerix.mangazen.R;
import com.belmerix.mangazen.model.ModelImage;
import com.belmerix.mangazen.utils.Constant;
import com.belmerix.mangazen.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityInitialize extends AppCompatActivity {
    ArrayList<ModelImage> itemImage;
    ModelImage modelImage;
    String chap_id;
    String[] allArrayImage;
    ArrayList<String> allListImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initialize);
        itemImage = new ArrayList<ModelImage>();
        allListImage = new ArrayList<String>();
        // Zero-length array that only fixes the type for toArray, which allocates a larger one as
        // images are added.
        allArrayImage = new String[allListImage.size()];
        chap_id = getIntent().getStringExtra("CHAP_ID");

        // For CHAP_ID "12" this requests SERVER_URL2 followed by "api.php?image_list=12".
        new MyTask().execute(Constant.SERVER_URL2 + "api.php?image_list=" + chap_id);
    }

    private class MyTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s != null && s.length() != 0) {
                try {

                    JSONObject jsonObject = new JSONObject(s);
                    JSONArray jsonArray = jsonObject.getJSONArray("BENKKSTUDIO");

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject imageJson = jsonArray.getJSONObject(i);

                        ModelImage objItem = new ModelImage();

                        objItem.setImgId(imageJson.getString("id"));
                        objItem.setChapId(imageJson.getString("chap_id"));
                        objItem.setImgBig(imageJson.getString("image"));

                        itemImage.add(objItem);

                    }
                } catch (JSONException je) {
                    je.printStackTrace();
                    // After a parse error the images parsed so far are still sent on.
                    showToast(getString(R.string.no_data_found));
                }

                for (int i = 0; i < itemImage.size(); i++) {
                    modelImage = itemImage.get(i);

                    allListImage.add(modelImage.getImgBig());
                    allArrayImage = allListImage.toArray(allArrayImage);

                }
                Intent intent = new Intent(ActivityInitialize.this, ActivitySlideImage.class);
                intent.putExtra("IMAGE_ARRAY", allArrayImage);
                intent.putExtra("POSITION_ID", 0);
                startActivity(intent);
                // Finished so that going back from the slides skips this screen.
                finish();

            } else {
                // On an empty response the activity stays open with only a toast.
                showToast(getString(R.string.no_data_found));
            }

        }
    }

    public void showToast(String msg) {
        Toast.makeText(ActivityInitialize.this, msg, Toast.LENGTH_SHORT).show();
    }

}
