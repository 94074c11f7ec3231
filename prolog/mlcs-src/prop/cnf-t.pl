% Conjunctive and disjunctive normal forms in steps, and as lists of clauses.

:- op(610, fy, ~).
:- op(620, xfy, ^).
:- op(630, xfy, v).
:- op(630, xfy, !).
:- op(640, xfy, -->).
:- op(650, xfy, <->).
:- op(650, xfy, +).

% cnf_ext(+F, -A2E, -A3E, -A4E, -R): A2E holds only ~ ^ v, A3E is its negation normal form,
% A4E the CNF, R the CNF as simplified clauses (lists of literals a or neg(a))
cnf_ext(F, A2E, A3E, A4E, R) :-
    eliminate(F, A2E),
    nnf(A2E, A3E),
    normal_form(^, v, A3E, A4E),
    clause_list(^, v, A4E, R).

% dnf_ext(+F, -A2E, -A3E, -A4E, -R): the same for the DNF; R a list of conjunctions
dnf_ext(F, A2E, A3E, A4E, R) :-
    eliminate(F, A2E),
    nnf(A2E, A3E),
    normal_form(v, ^, A3E, A4E),
    clause_list(v, ^, A4E, R).

cnf_jpl(F, AI, A1, A1E, A2) :- cnf_ext(F, AI, A1, A1E, A2).
dnf_jpl(F, AI, A1, A1E, A2) :- dnf_ext(F, AI, A1, A1E, A2).

% eliminate(+F, -E): <-> --> + ! | rewritten in ~ ^ v
eliminate(F, F) :- atom(F), !.
eliminate(F, E) :-
    F =.. [Op|Args],
    maplist(eliminate, Args, Es),
    G =.. [Op|Es],
    definition(G, E).

definition(A --> B, ~A v B) :- !.
definition(A <-> B, (~A v B) ^ (A v ~B)) :- !.
definition(A + B, (A v B) ^ (~A v ~B)) :- !.
definition(A ! B, ~(A v B)) :- !.
definition('|'(A, B), ~(A ^ B)) :- !.
definition(F, F).

% nnf(+F, -N): negations moved onto the atoms (De Morgan), double negations dropped
nnf(~(~A), N) :- !, nnf(A, N).
nnf(~(A ^ B), N) :- !, nnf(~A v ~B, N).
nnf(~(A v B), N) :- !, nnf(~A ^ ~B, N).
nnf(A ^ B, NA ^ NB) :- !, nnf(A, NA), nnf(B, NB).
nnf(A v B, NA v NB) :- !, nnf(A, NA), nnf(B, NB).
nnf(A, A).

% normal_form(+Outer, +Inner, +F, -N): Inner distributed over Outer
% (for the CNF Outer is ^ and Inner v, for the DNF the other way round)
normal_form(O, I, F, N) :-
    F =.. [O, A, B], !,
    normal_form(O, I, A, NA),
    normal_form(O, I, B, NB),
    N =.. [O, NA, NB].
normal_form(O, I, F, N) :-
    F =.. [I, A, B], !,
    normal_form(O, I, A, NA),
    normal_form(O, I, B, NB),
    distribute(O, I, NA, NB, N).
normal_form(_, _, F, F).

distribute(O, I, A, B, N) :-
    A =.. [O, A1, A2], !,
    distribute(O, I, A1, B, N1),
    distribute(O, I, A2, B, N2),
    N =.. [O, N1, N2].
distribute(O, I, A, B, N) :-
    B =.. [O, B1, B2], !,
    distribute(O, I, A, B1, N1),
    distribute(O, I, A, B2, N2),
    N =.. [O, N1, N2].
distribute(_, I, A, B, N) :-
    N =.. [I, A, B].

% clause_list(+Outer, +Inner, +N, -R): the normal form as a list of lists of literals,
% without repeated literals and clauses, and without those holding a literal and its negation
clause_list(O, I, N, R) :-
    operands(O, N, Parts),
    maplist(literals(I), Parts, Cs),
    exclude(complementary, Cs, Cs1),
    list_to_set(Cs1, R).

literals(I, Part, C) :-
    operands(I, Part, Fs),
    maplist(literal, Fs, Ls),
    sort(Ls, C).

operands(Op, F, L) :-
    F =.. [Op, A, B], !,
    operands(Op, A, LA),
    operands(Op, B, LB),
    append(LA, LB, L).
operands(_, F, [F]).

literal(~A, neg(A)) :- !.
literal(A, A).

complementary(C) :- member(neg(A), C), memberchk(A, C).
