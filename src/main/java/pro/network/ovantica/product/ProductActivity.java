/*
 * Displays one product, passed as a Serializable "data" extra, with its image, name, final price
 * and both descriptions rendered from HTML. The action bar shows the name and an up arrow that
 * closes the screen.
 */
package pro.network.ovantica.product;

import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import pro.network.ovantica.R;

/**
 * The product page for the ProductListBean passed as "data".
 */
public class ProductActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        // The activity needs the "data" extra, because every line below reads from this bean.
        ProductListBean bean = (ProductListBean) getIntent().getSerializableExtra("data");

        Glide.with(this).load(bean.getImage()).into((ImageView) findViewById(R.id.image));
        ((TextView) findViewById(R.id.name)).setText(bean.getName());
        ((TextView) findViewById(R.id.price)).setText("₹" + bean.getFinalPrice());
        ((TextView) findViewById(R.id.shortDescription)).setText(Html.fromHtml(String.valueOf(bean.getShortDescription()), Html.FROM_HTML_MODE_COMPACT));
        ((TextView) findViewById(R.id.description)).setText(Html.fromHtml(String.valueOf(bean.getDescription()), Html.FROM_HTML_MODE_COMPACT));

        getSupportActionBar().setTitle(bean.getName());
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_round_arrow_back_24);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up simply finishes, returning to whichever screen opened this one.
        finish();
        return true;
    }
}
