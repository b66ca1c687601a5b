/*
 * Builds one page of the manual from the AppConfig tables at pageIndex: one or two SVG images, a
 * title, a description and a table of related settings. setPageIndex must run before onCreateView,
 * which reads every table at that index. Each triple of the related string array becomes two table
 * rows: an underlined heading row and a smaller description row below it.
 */
package jp.selmelor.touchpointerpro.component;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.caverock.androidsvg.SVGImageView;

import jp.selmelor.touchpointer.R;
import jp.selmelor.touchpointerpro.data.AppConfig;

public final class ManualPageFragment extends Fragment {

    /**
     * One instance is shared by every row so that rows stretch to the table's width.
     */
    final private TableLayout.LayoutParams fullWidthParams = new TableLayout.LayoutParams(
            TableLayout.LayoutParams.MATCH_PARENT,
            TableLayout.LayoutParams.WRAP_CONTENT
    );
    /**
     * Width 0 with weight 1 lets the text cell take all the width the first column leaves.
     */
    final private TableRow.LayoutParams cellParams = new TableRow.LayoutParams(
            0,
            TableLayout.LayoutParams.WRAP_CONTENT,
            1.0f
    );
    private int pageIndex=0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup se=(ViewGroup) inflater.inflate(R.layout.fragment_screen_slide_page, container, false);
        SVGImageView img1=(SVGImageView) se.findViewById(R.id.manualImage1);
        SVGImageView img2=(SVGImageView) se.findViewById(R.id.manualImage2);
        TextView manTitle=(TextView) se.findViewById(R.id.manualTitle);
        TextView manDesc=(TextView) se.findViewById(R.id.manualDescription);
        TextView manSubTitle=(TextView) se.findViewById(R.id.manualSubTitle);
        TableLayout manTable=(TableLayout) se.findViewById(R.id.manualTable);

        String[] related = getActivity().getResources().getStringArray(AppConfig.manualRelatedArrays[pageIndex]);
        // The first image is always set, and its resource id is also stored as the view's tag.
        img1.setImageResource(AppConfig.manualRawResources[pageIndex][0]);
        img1.setTag(AppConfig.manualRawResources[pageIndex][0]);
        // The second image is set and made visible only when the page's resource array has more
        // than one entry.
        if (AppConfig.manualRawResources[pageIndex].length > 1) {
            img2.setImageResource(AppConfig.manualRawResources[pageIndex][1]);
            img2.setTag(AppConfig.manualRawResources[pageIndex][1]);
            img2.setVisibility(View.VISIBLE);
        }
        manTitle.setText(AppConfig.manualTitleDescriptions[pageIndex][0]);
        manDesc.setText(AppConfig.manualTitleDescriptions[pageIndex][1]);
        manSubTitle.setText(getActivity().getString(R.string.manual_related_settings));
        // related is read as consecutive triples, so its length needs to be a multiple of three.
        // Example: {"A","B","C"} gives a row with the txt_point text and an underlined "A [B]",
        // then a row with "C" at text size 12.
        for (int i=0; i<related.length; i+=3){
            TableRow r = new TableRow(getActivity());
            r.setLayoutParams(fullWidthParams);
            TextView pnt = new TextView(getActivity());
            pnt.setPadding(0, 0, 4, 0);
            pnt.setText( getActivity().getString(R.string.txt_point) );
            r.addView(pnt);
            TextView path = new TextView(getActivity());
            path.setLayoutParams(cellParams);
            path.setPaintFlags(path.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            path.setText(related[i] + " [" + related[i+1] + "]");
            r.addView(path);
            manTable.addView(r);
            TableRow r2 = new TableRow(getActivity());
            r2.setLayoutParams(fullWidthParams);
            // An empty View fills the first column so the description lines up under the heading
            // text.
            r2.addView(new View(getActivity()));
            TextView txt = new TextView(getActivity());
            txt.setLayoutParams(cellParams);
            txt.setTextSize(12.0f);
            txt.setText(related[i+2]);
            r2.addView(txt);
            r2.setPadding(0,0,0,5);
            manTable.addView(r2);
        }
        return se;
    }

	public final void setPageIndex(int i){
		pageIndex = i;
	}
}
