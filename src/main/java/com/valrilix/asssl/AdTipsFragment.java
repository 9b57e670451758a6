/*
 * Shows a text tip in a fragment whose frame is pushed down by a top margin given in dp. The host
 * calls SetAdTipsText before the view is created, because onViewCreated reads adTipStr and
 * marginTop once to fill the TextView and set the margin. Later calls do not update a view that is
 * already shown. The newInstance arguments are stored in onCreate but not used further.
 */
package com.valrilix.asssl;

import android.app.Fragment;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdTipsFragment extends Fragment
{
    private TextView tipsTextView;
    
    /**
     * Top margin in dp, set by SetAdTipsText. These fields are not kept in the arguments Bundle,
     * so a fragment recreated by the system starts with zero margin and null text.
     */
    private int marginTop;
    private String adTipStr;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    
    public static AdTipsFragment newInstance(String param1, String param2)
    {
        AdTipsFragment fragment = new AdTipsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(com.unity3d.player.R.layout.fragment_ad_tips, container, false);
        return view;
    }
    
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
    
        tipsTextView = view.findViewById(com.unity3d.player.R.id.tips_text_view);
        tipsTextView.setText(adTipStr);
        
        FrameLayout frameLayout = view.findViewById(com.unity3d.player.R.id.frame_layout);
        // The cast needs frame_layout's parent to be a FrameLayout, since the parent decides the
        // type of the layout params.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) frameLayout.getLayoutParams();
        // Converts dp to pixels and truncates; for example a margin of 25 at density 1.5 gives
        // 37.5, stored as 37.
        int topMarginInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                marginTop,
                getResources().getDisplayMetrics());

        // Only the top margin changes; left, right and bottom keep their layout values.
        layoutParams.setMargins(layoutParams.leftMargin, topMarginInPixels, layoutParams.rightMargin, layoutParams.bottomMargin);
        frameLayout.setLayoutParams(layoutParams);
    }
    
    public void SetAdTipsText(String _TipStr,int _marginTop)
    {
        adTipStr = _TipStr;
        marginTop = _marginTop;
    }
    
    
}
