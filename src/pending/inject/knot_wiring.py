# Idempotent: the wiring that waits for knot classes (CallOut -> GlobalLayoutDispatcher kind 1, training day and my plan
# pull-to-refresh -> ListenerDispatcher 12/15). Usage: python3 src/pending/inject/knot_wiring.py
import os,sys
root=sys.argv[1] if len(sys.argv)>1 else '.'
files={
'src/main/java/velrato/android/features/progress/presentation/screen/detail/view/graph/CallOut.kt':[
('''        // After each layout the measured size is taken and the call-out placed again (as
        // GlobalLayoutDispatcher's kind 1 does, which waits in src/pending).
        viewTreeObserver.addOnGlobalLayoutListener {
            callOutHeight = measuredHeight
            callOutWidth = measuredWidth
            updatePositionAndBoundaries(anchorX, anchorY)
        }''','''        viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutDispatcher(this, 1))'''),
('import velrato.android.common.extensions.visible\n','import velrato.android.common.extensions.visible\nimport velrato.android.common.presentation.keyboard.GlobalLayoutDispatcher\n')],
'src/main/java/velrato/android/virtuagym/presentation/screen/diary/detail/view/TrainingDetailsActivity.kt':[
('binding.swipeRefresh.setOnRefreshListener { tdPresenter.forceSync() }','binding.swipeRefresh.setOnRefreshListener(ListenerDispatcher(this, 12))')],
'src/main/java/velrato/android/virtuagym/presentation/screen/home/myplan/view/HomeMyPlanFragment.kt':[
('''        binding.swipeRefresh.setOnRefreshListener {
            workoutPresenter.forceWorkoutSync()
        }''','''        binding.swipeRefresh.setOnRefreshListener(ListenerDispatcher(this, 15))''')],
}
for f,eds in files.items():
    p=os.path.join(root,f); s=open(p).read()
    for o,n in eds:
        if n in s: continue
        if o not in s: print('EXTRA: not found in',f,o[:60]); continue
        s=s.replace(o,n,1)
    if 'ListenerDispatcher(' in s and 'import velrato.android.features.vod.presentation.screen.overview.view.ListenerDispatcher' not in s:
        s=s.replace('\nimport ','\nimport velrato.android.features.vod.presentation.screen.overview.view.ListenerDispatcher\nimport ',1)
    open(p,'w').write(s)
