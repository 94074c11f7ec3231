% Truth values of formulas: atoms, evaluation, truth tables, the formula as a term.
% Truth values are t and f.

:- op(610, fy, ~).
:- op(620, xfy, ^).
:- op(630, xfy, v).
:- op(630, xfy, !).
:- op(640, xfy, -->).
:- op(650, xfy, <->).
:- op(650, xfy, +).

% get_atoms_jpl(+F, -Atoms): the formula's distinct atoms, sorted
get_atoms_jpl(F, Atoms) :-
    formula_atoms(F, L),
    sort(L, Atoms).

formula_atoms(F, [F]) :- atom(F), !.
formula_atoms(F, L) :-
    F =.. [_|Args],
    maplist(formula_atoms, Args, Ls),
    append(Ls, L).

% evaluate_jpl(+F, +Values, -TV): Values is [a=t, b=f, ...]
evaluate_jpl(F, Values, TV) :-
    value(Values, F, TV).

value(Values, A, TV) :- atom(A), !, memberchk(A=TV, Values).
value(Values, ~X, TV) :- !, value(Values, X, T), negation(T, TV).
value(Values, F, TV) :-
    F =.. [Op, X, Y],
    value(Values, X, TX),
    value(Values, Y, TY),
    truth(Op, TX, TY, TV).

negation(t, f).
negation(f, t).

truth(^, X, Y, V)   :- ( X == t, Y == t -> V = t ; V = f ).
truth(v, X, Y, V)   :- ( (X == t ; Y == t) -> V = t ; V = f ).
truth(-->, X, Y, V) :- ( (X == f ; Y == t) -> V = t ; V = f ).
truth(<->, X, Y, V) :- ( X == Y -> V = t ; V = f ).
truth(+, X, Y, V)   :- ( X \== Y -> V = t ; V = f ).
truth(!, X, Y, V)   :- truth(v, X, Y, W), negation(W, V).
truth('|', X, Y, V) :- truth(^, X, Y, W), negation(W, V).

% assignment(+Atoms, -V): on backtracking each assignment Atom=Value, in the order of Atoms
assignment([], []).
assignment([A|As], [A=X|V]) :-
    member(X, [t, f]),
    assignment(As, V).

% create_tt_jpl(+F, -IFml, -Atoms, -V, -TV): one solution per assignment V of F's atoms
create_tt_jpl(F, F, Atoms, V, TV) :-
    get_atoms_jpl(F, Atoms),
    assignment(Atoms, V),
    value(V, F, TV).

% create_ltt(+Fs, -V, -LTV): one solution per assignment of all the formulas' atoms;
% LTV the formulas' values in the order of Fs
create_ltt(Fs, V, LTV) :-
    maplist(formula_atoms, Fs, Ls),
    append(Ls, L),
    sort(L, Atoms),
    assignment(Atoms, V),
    maplist(value(V), Fs, LTV).

% cpp(+F, -R): the formula as a term
cpp(F, F).
