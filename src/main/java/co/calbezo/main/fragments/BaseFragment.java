package co.calbezo.main.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import co.calbezo.main.App;
import co.calbezo.main.modules.Bus;

import javax.inject.Inject;

/**
 * Base of the app's fragments. Its fields are injected when it is created; its layout is inflated
 * and its views bound, then it joins the bus and initUI runs; it leaves the bus when its view
 * goes.
 */
public abstract class BaseFragment extends Fragment {

    @Inject
    protected Bus bus;

    protected LayoutInflater inflater;

    public abstract int getLayout();

    public abstract void initUI();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App) App.getContext()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = inflater.inflate(getLayout(), container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bus.register(this);
        initUI();
    }

    @Override
    public void onDestroyView() {
        bus.unregister(this);
        super.onDestroyView();
    }
}
