/*
 * Shows one blog post on its own screen. onCreate reads a serialized Blog from the "data" intent
 * extra and puts its image (loaded by Glide), author, description and title into the layout, then
 * sets up an action bar whose up arrow closes the screen.
 */
package pro.network.ovantica.blog;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import pro.network.ovantica.R;

public class BlogActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_view);

        ImageView imageView = findViewById(R.id.image);
        TextView createdBY = findViewById(R.id.createdBy);
        TextView description = findViewById(R.id.description);
        TextView title = findViewById(R.id.title);
        try {

            // If the extra is missing or is not a Blog, the exception is caught. Fields not yet
            // set keep what the layout gives them, and the action bar setup below still runs.
            Blog bean = (Blog) getIntent().getSerializableExtra("data");
            Glide.with(this).load(bean.image).into(imageView);
            createdBY.setText(bean.createdBy);
            description.setText(bean.getDescription());
            title.setText(bean.title);
        } catch (Exception e) {

        }

        getSupportActionBar().setTitle("Blog");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_round_arrow_back_24);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // The up arrow just finishes this activity, which returns to the previous screen in
            // the back stack.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
